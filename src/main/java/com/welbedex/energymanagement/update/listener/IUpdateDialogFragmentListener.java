/*
 * Callback that receives the UpdateAppBean when an update notice dialog is cancelled.
 */
package com.welbedex.energymanagement.update.listener;

import com.welbedex.energymanagement.update.UpdateAppBean;

public interface IUpdateDialogFragmentListener {
   void onUpdateNotifyDialogCancel(UpdateAppBean updateAppBean);
}
