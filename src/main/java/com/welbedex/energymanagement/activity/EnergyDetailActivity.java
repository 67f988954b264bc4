package com.welbedex.energymanagement.activity;

/**
 * An area's energy details, opened by ElectricMeterClaLisAdapter2 with the extras "path" and
 * "uniqueId". That adapter is attached nowhere, so the screen only needs to exist.
 */
public class EnergyDetailActivity extends BasicActivity {
}
