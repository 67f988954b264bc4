package com.welbedex.energymanagement.activity;

/**
 * Build placeholder, not the app's screen. The Tuya socket and thermostat screens and their list
 * start AddTuyaDeviceECActivity (J16) by its class, but that file is still excluded from the
 * build, and javac compiles an excluded file from the source path as soon as another file names
 * its class. This empty class (package-private, so the file need not carry its name) takes its
 * place until the issue that joins the real screen lands: then delete this file and the
 * stubs/pending source root in pom.xml. Nothing starts it: tests only read the Intent naming it.
 */
class PendingScreens {
}

class AddTuyaDeviceECActivity extends BasicActivity {
}

class AddWukongDeviceECActivity extends BasicActivity {
}

class WukongDeviceUpdataActivity extends BasicActivity {
}

class TuyaDeviceUpdataActivity extends BasicActivity {
}
