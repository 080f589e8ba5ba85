// Stand-in for the Crashlytics kit: a no-op kit for Fabric.with.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
