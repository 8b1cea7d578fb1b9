// Stand-in for the ad SDK's remote configuration (com.da.config is not served here).
package com.da.config;

public class RemoteConfig {
}
