// Stand-in for the ad SDK's configuration (com.da.config is not served here).
package com.da.config;

public class AdConfig {
}
