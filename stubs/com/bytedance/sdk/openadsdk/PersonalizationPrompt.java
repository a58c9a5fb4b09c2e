// Stand-in for the ad SDK's personalization prompt (not served): callers only keep it.
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
}
