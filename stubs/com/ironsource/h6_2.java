// Stand-in for an ironSource SDK class (the ironSource SDK is not served here): its event data
// type, which the project prints.
package com.ironsource;

public class h6_2 {

    public static class e {
    }
}
