/*
 * Holds one update notice as a Realm model object: a version code, name and file size for each of
 * the big and small variants, one download URL, a priority and a linked NoticeUpdateLogBean. Each
 * public getter and setter goes through a realmGet$ or realmSet$ accessor from the generated proxy
 * interface instead of touching the field directly. Realm's managed proxy subclass overrides those
 * accessors to read and write the database. On an unmanaged instance they just read and write the
 * fields below.
 */
package com.welbedex.energymanagement.update.bean;

import com.welbedex.energymanagement.bean.NoticeUpdateLogBean;

import io.realm.RealmObject;
import io.realm.com_welbedex_energymanagement_update_bean_NoticeUpdateBeanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * The implemented interface declares one realmGet$/realmSet$ pair per persisted field, matching
 * the nine pairs below.
 */
public class NoticeUpdateBean extends RealmObject
        implements com_welbedex_energymanagement_update_bean_NoticeUpdateBeanRealmProxyInterface {
    private int version_code_big;
    private String version_name_big;
    private String file_size_big;
    private String download_url;
    private int version_code_small;
    private String version_name_small;
    private String file_size_small;
    private int priority;
    /**
     * A link to another Realm object, unlike the primitive and string fields above.
     */
    private NoticeUpdateLogBean version_log;

    /**
     * Realm needs this public no-argument constructor to create both plain instances and proxies.
     */
    public NoticeUpdateBean() {
        // True only for a Realm-generated proxy, which then takes the object context Realm
        // prepared for it; a plain new NoticeUpdateBean() skips this and stays unmanaged.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Every getter and setter delegates to its accessor, so a managed object reaches the stored
     * value rather than this instance's own field.
     */
    public int getVersion_code_big() {
        return realmGet$version_code_big();
    }

    public void setVersion_code_big(int version_code_big) {
        realmSet$version_code_big(version_code_big);
    }

    public String getVersion_name_big() {
        return realmGet$version_name_big();
    }

    public void setVersion_name_big(String version_name_big) {
        realmSet$version_name_big(version_name_big);
    }

    public String getFile_size_big() {
        return realmGet$file_size_big();
    }

    public void setFile_size_big(String file_size_big) {
        realmSet$file_size_big(file_size_big);
    }

    public String getDownload_url() {
        return realmGet$download_url();
    }

    public void setDownload_url(String download_url) {
        realmSet$download_url(download_url);
    }

    public int getVersion_code_small() {
        return realmGet$version_code_small();
    }

    public void setVersion_code_small(int version_code_small) {
        realmSet$version_code_small(version_code_small);
    }

    public String getVersion_name_small() {
        return realmGet$version_name_small();
    }

    public void setVersion_name_small(String version_name_small) {
        realmSet$version_name_small(version_name_small);
    }

    public String getFile_size_small() {
        return realmGet$file_size_small();
    }

    public void setFile_size_small(String file_size_small) {
        realmSet$file_size_small(file_size_small);
    }

    public int getPriority() {
        return realmGet$priority();
    }

    public void setPriority(int priority) {
        realmSet$priority(priority);
    }

    public NoticeUpdateLogBean getVersion_log() {
        return realmGet$version_log();
    }

    public void setVersion_log(NoticeUpdateLogBean version_log) {
        realmSet$version_log(version_log);
    }

    /**
     * Plain field access, used when the object is unmanaged; a proxy subclass overrides this to
     * read from Realm.
     */
    @Override
    public int realmGet$version_code_big() {
        return version_code_big;
    }

    @Override
    public void realmSet$version_code_big(int version_code_big) {
        this.version_code_big = version_code_big;
    }

    @Override
    public String realmGet$version_name_big() {
        return version_name_big;
    }

    @Override
    public void realmSet$version_name_big(String version_name_big) {
        this.version_name_big = version_name_big;
    }

    @Override
    public String realmGet$file_size_big() {
        return file_size_big;
    }

    @Override
    public void realmSet$file_size_big(String file_size_big) {
        this.file_size_big = file_size_big;
    }

    @Override
    public String realmGet$download_url() {
        return download_url;
    }

    @Override
    public void realmSet$download_url(String download_url) {
        this.download_url = download_url;
    }

    @Override
    public int realmGet$version_code_small() {
        return version_code_small;
    }

    @Override
    public void realmSet$version_code_small(int version_code_small) {
        this.version_code_small = version_code_small;
    }

    @Override
    public String realmGet$version_name_small() {
        return version_name_small;
    }

    @Override
    public void realmSet$version_name_small(String version_name_small) {
        this.version_name_small = version_name_small;
    }

    @Override
    public String realmGet$file_size_small() {
        return file_size_small;
    }

    @Override
    public void realmSet$file_size_small(String file_size_small) {
        this.file_size_small = file_size_small;
    }

    @Override
    public int realmGet$priority() {
        return priority;
    }

    @Override
    public void realmSet$priority(int priority) {
        this.priority = priority;
    }

    /**
     * Returns the field directly; a managed proxy replaces this with a lookup of the linked
     * object.
     */
    @Override
    public NoticeUpdateLogBean realmGet$version_log() {
        return version_log;
    }

    @Override
    public void realmSet$version_log(NoticeUpdateLogBean version_log) {
        this.version_log = version_log;
    }
}
