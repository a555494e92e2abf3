/*
 * Data holder for a plugin-list reply. It holds page counters, a version string, a last-update
 * value and a list of PList entries, each describing one plugin. Every field has a getter and a
 * setter, so a list can be filled by deserialization or adjusted afterwards. No field carries a
 * SerializedName, so a name-based JSON mapping needs keys spelled exactly like the fields, for
 * example page_tot or p_list.
 */
package it.android.demi.elettronica.api;

import java.util.ArrayList;
import java.util.List;

public class Plugins {
    /**
     * The boxed types (Long, Integer) stay null when no value was set, so callers must check for
     * null before unboxing them into long or int.
     */
    private Long last_update;
    /**
     * This field starts as an empty list, so getPList returns an empty list rather than null until
     * it is replaced. setPList can still store null.
     */
    private List<PList> p_list = new ArrayList<>();
    private Integer page;
    private Integer page_tot;
    private String version;


    public Long getLastUpdate() {
        return last_update;
    }

    public List<PList> getPList() {
        return p_list;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPageTot() {
        return page_tot;
    }

    public String getVersion() {
        return version;
    }



    public void setLastUpdate(Long last_update) {
        this.last_update = last_update;
    }

    public void setPList(List<PList> p_list) {
        this.p_list = p_list;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageTot(Integer page_tot) {
        this.page_tot = page_tot;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    /**
     * PList is an inner, non-static class, so every instance is tied to an enclosing Plugins
     * object. Its fields describe a single plugin: text details, numeric minimums, two date
     * values, a download string and an update version.
     */
    public class PList {
        private String name;
        private String desc;
        private String auth;
        private String pkg;
        private Integer rate;
        private String icon;
        private Integer min_edv;
        private Integer min_sdk;
        private Long date_in;
        private Long date_up;
        private String urld;
        private String vers_up;
        /**
         * isInstalled is a primitive and reads false until setInstalled is called, while the boxed
         * fields beside it read null when unset.
         */
        private boolean isInstalled;


        public String getAuth() {
            return auth;
        }

        public Long getDateIn() {
            return date_in;
        }

        public Long getDateUp() {
            return date_up;
        }

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public Integer getMinEdv() {
            return min_edv;
        }

        public Integer getMinSdk() {
            return min_sdk;
        }

        public String getName() {
            return name;
        }

        public String getPkg() {
            return pkg;
        }

        public Integer getRate() {
            return rate;
        }

        public String getUrld() {
            return urld;
        }

        public String getVersUp() {
            return vers_up;
        }

        public boolean isInstalled() {
            return isInstalled;
        }

        public void setAuth(String auth) {
            this.auth = auth;
        }

        public void setDateIn(Long date_in) {
            this.date_in = date_in;
        }

        public void setDateUp(Long date_up) {
            this.date_up = date_up;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setInstalled(boolean installed) {
            isInstalled = installed;
        }

        public void setMinEdv(Integer min_edv) {
            this.min_edv = min_edv;
        }

        public void setMinSdk(Integer min_sdk) {
            this.min_sdk = min_sdk;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPkg(String pkg) {
            this.pkg = pkg;
        }

        public void setRate(Integer rate) {
            this.rate = rate;
        }

        public void setUrld(String urld) {
            this.urld = urld;
        }

        public void setVersUp(String vers_up) {
            this.vers_up = vers_up;
        }
    }
}
