package com.welbedex.energymanagement.activity;

/**
 * Build placeholders, not the app's screens. The Tuya socket, thermostat and settings screens
 * start AddTuyaDeviceECActivity (J16) and DeviceTimingActivity (J11) by their classes, but those
 * files are still excluded from the build, and javac compiles an excluded file from the source
 * path as soon as another file names its class. These two empty classes (package-private, so the
 * file need not carry their names) take their place until the issues that join the real screens
 * land: then delete the class here (this file, and the stubs/pending source root in pom.xml, once
 * empty). Nothing starts them: tests only read the Intent that names them.
 */
class PendingScreens {
}

class AddTuyaDeviceECActivity extends BasicActivity {
}

class DeviceTimingActivity extends BasicActivity {
}
