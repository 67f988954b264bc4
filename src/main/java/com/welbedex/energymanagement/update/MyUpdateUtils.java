/*
 * Runs the in-app update check. update picks the small or big release track from
 * AppUtils.getCheckUpdate and the noDialog flag, then builds an UpdateAppManager with the
 * configured URL and UpdateAppHttpUtil. It parses the reply, or a caller-supplied
 * NoticeUpdateBean, into an UpdateAppBean. When the manager reports a newer build, showDialog
 * opens the update layout and starts the download on a button press. noDialog suppresses spinners
 * and up-to-date toasts, so the check can run silently.
 */
package com.welbedex.energymanagement.update;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welbedex.energymanagement.PMApplication;
import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.update.bean.NoticeUpdateBean;
import com.welbedex.energymanagement.update.service.DownloadService;
import com.welbedex.energymanagement.utils.AppUtils;
import com.welbedex.energymanagement.utils.CommentUtils;
import com.welbedex.energymanagement.utils.Mydialog;
import com.welbedex.energymanagement.utils.T;
import com.maning.mndialoglibrary.MProgressDialog;

import java.io.File;

public class MyUpdateUtils {
    /**
     * Only the most recently shown dialog is referenced: a new showDialog replaces it, and every
     * close path cancels whichever one is current at click time.
     */
    private static AlertDialog dialog;

    /**
     * Returns the installed versionCode, or 0 if the package lookup fails, in which case any
     * positive remote code counts as newer.
     */
    public static int getVersionCode(Context mContext) {
        int versionCode = 0;
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo packageInfo;
            packageInfo = pm.getPackageInfo(mContext.getPackageName(), 0);
            versionCode = packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    //获取语言：中文为0
    public static int getLanguage() {
        return CommentUtils.getLanguage(PMApplication.context);
    }

    public static void update(Activity act, boolean noDialog) {
        // Passes no preset bean, so the fetched reply body is what gets parsed.
        update(act, noDialog, null);
    }

    public static void update(Activity act, boolean noDialog, NoticeUpdateBean msgBean) {
        boolean isBig = false;
        // The getCheckUpdate value decides the track. 1 returns before any network call. 2 selects
        // the small track and 3 the big one. Any other value picks small for a visible check and
        // big for a silent one (noDialog true).
        int checkUpdate = AppUtils.getCheckUpdate();
        if (checkUpdate == 1) {
            if (!noDialog) {
                // Closes any showing Mydialog before the toast, since this early return runs none
                // of the check callbacks that would otherwise dismiss it.
                Mydialog.Dismiss();
                T.toast("已经是最新版本");
            }
            return;
        } else if (checkUpdate == 2) {
            isBig = false;
        } else if (checkUpdate == 3){
            isBig = true;
        } else {
            if (!noDialog) {
                isBig = false;
            }else {
                isBig = true;
            }
        }

        // Copied into an effectively final local so the anonymous callback can read it; isBig is
        // reassigned above and so cannot be captured.
        boolean vbig = isBig;

        // A system property named update_url, when set, takes precedence over the string resource
        // as the check endpoint.
        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(act)
                //更新地址
                .setUpdateUrl(System.getProperty("update_url", act.getString(R.string.update_url)))
                //异常处理为空，不打印错误日志
                .handleException(e -> {
                })
                //设置HttpManager
                .setHttpManager(new UpdateAppHttpUtil())
                .build()
                .checkNewApp(new UpdateCallback() {

                    /**
                     * 解析json,自定义协议
                     *
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        // Returned even when parsing throws, in which case its fields stay at
                        // whatever a new UpdateAppBean starts with.
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try {
                            NoticeUpdateBean myUpdateBean;
                            // A caller-supplied bean is used as is, and the fetched json is then
                            // ignored entirely.
                            if (msgBean != null) {
                                myUpdateBean = msgBean;
                            } else {
                                myUpdateBean = new Gson().fromJson(json, NoticeUpdateBean.class);

                            }
                            // "No" stays unless the chosen track's code is strictly greater than
                            // the installed one. For example, installed 205111216 against remote
                            // 205111216 stays No, while remote 205111217 gives Yes, with that
                            // track's name and size.
                            String update = "No";
                            String newVersion = "";
                            String targetSize = "";
                            if (vbig) {
                                int version_code_big = myUpdateBean.getVersion_code_big();
                                if (version_code_big > getVersionCode(act)) {
                                    update = "Yes";
                                    newVersion = myUpdateBean.getVersion_name_big();
                                    targetSize = myUpdateBean.getFile_size_big();
                                }
                            } else {
                                int version_code_small = myUpdateBean.getVersion_code_small();
                                if (version_code_small > getVersionCode(act)) {
                                    update = "Yes";
                                    newVersion = myUpdateBean.getVersion_name_small();
                                    targetSize = myUpdateBean.getFile_size_small();
                                }
                            }
                            // The log starts from the "default" entry and switches to zh_CN only
                            // when getLanguage returns 0; en_US is never read. A missing
                            // version_log throws here before any setter runs, so the returned bean
                            // carries none of the parsed values.
                            String updateLog = myUpdateBean.getVersion_log().getDefaultX();
                            switch (getLanguage()) {
                                case 0:
                                    /*中文*/
                                    updateLog = myUpdateBean.getVersion_log().getZh_CN();
                                    break;
                                default:
                                    break;
                            }
                            // The download URL and log are set even when update is "No".
                            updateAppBean
                                    //是否更新Yes,No
                                    .setUpdate(update)
                                    //新版本号
                                    .setNewVersion(newVersion)
                                    //下载地址
                                    .setApkFileUrl(myUpdateBean.getDownload_url())
                                    //更新日志
                                    .setUpdateLog(updateLog)
                                    //大小
                                    .setTargetSize(targetSize);
                        } catch (Exception e) {
                            // A parse failure is only logged; the caller still receives the bean
                            // built above.
                            e.printStackTrace();
                        }
                        return updateAppBean;
                    }

                    /**
                     * 有新版本
                     */
                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        // Passes the manager along so the dialog's update button can start the
                        // download through it.
                        showDialog(act, updateApp, updateAppManager);
                    }

                    @Override
                    public void onBefore() {
                        if (!noDialog) {
                            Mydialog.Show(act);//检查更新之前调用此方法显示dialog
                        }
                    }


                    @Override
                    public void onAfter() {
                        //检查更新之后调用此方法隐藏dialog
                        if (!noDialog) {
                            // Both the MProgressDialog and Mydialog spinners are dismissed,
                            // covering whichever one is showing.
                            MProgressDialog.dismissProgress();
                            Mydialog.Dismiss();
                        }
                    }

                    @Override
                    public void noNewApp(String error) {
                        if (!noDialog) {
                            T.make("已经是最新版本");
                        }
                    }


                });
    }

    /**
     * Builds and shows the update dialog. The close control and the second button both cancel it.
     * The update button starts the download through the manager and relabels the second button
     * once the download starts.
     */
    private static void showDialog(Activity act, UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        String downloading = "下载中";
        View view = LayoutInflater.from(act).inflate(R.layout.dialog_update, null);
        view.findViewById(R.id.update_dialog_close).setOnClickListener(v -> {
            if (dialog != null) {dialog.cancel();}
        });
        // Version name and size are inserted exactly as the bean holds them; for an empty name or
        // size the text just has nothing after the label.
        String versionInfo = "新版本号：" + updateApp.getNewVersion() + "," + "文件大小：" + updateApp.getTargetSize();
        TextView tvInfo = view.findViewById(R.id.update_dialog_version_text);
        tvInfo.setText(versionInfo);
        TextView tvLog = view.findViewById(R.id.update_dialog_desc);
        tvLog.setText(updateApp.getUpdateLog());
        ProgressBar pBar = view.findViewById(R.id.update_dialog_progress);
        TextView tvUpdate = view.findViewById(R.id.update_dialog_next_time);
        tvUpdate.setOnClickListener(v -> {
            if (dialog != null) {dialog.cancel();}
        });
        TextView btnUpdate = view.findViewById(R.id.update_dialog_bt);
        btnUpdate.setOnClickListener(v -> {
            updateAppManager.download(new DownloadService.DownloadCallback() {
                @Override
                public void onStart() {
                    tvUpdate.setText("后台更新");
                }

                @Override
                public void setMax(long totalBytes) {
                }

                @Override
                public void onProgress(float progress, long total) {
                    // progress is taken as a fraction: 0.456 rounds to 46, which sets the bar to
                    // 46 and makes the button show the downloading label followed by "46%".
                    int pro = Math.round(progress * 100);
                    pBar.setProgress(pro);
                    btnUpdate.setText(downloading + pro + "%");
                }

                @Override
                public boolean onFinish(File file) {
                    // The dialog closes on both finish and error; the boolean results go back to
                    // DownloadService, which decides what they mean.
                    if (dialog != null) {dialog.cancel();}
                    return true;
                }

                @Override
                public void onError(String msg) {
                    if (dialog != null) {dialog.cancel();}
                }

                @Override
                public boolean onInstallAppAndAppOnForeground(File file) {
                    return false;
                }
            });


        });


        // Built after the listeners are wired; they read the static field when clicked, so they
        // act on this dialog once it is assigned.
        dialog = new AlertDialog
                .Builder(act)
                .setView(view)
                .create();
        Window window = dialog.getWindow();
        // The dialog is shown only if it has a window; the transparent background leaves the
        // inflated layout as the only visible frame.
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(true);
            dialog.show();
        }

    }

}
