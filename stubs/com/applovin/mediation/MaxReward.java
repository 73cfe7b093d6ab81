/* Stand-in for the AppLovin MAX SDK, which this build cannot have: only what MainActivity uses. */
package com.applovin.mediation;

public class MaxReward { }
