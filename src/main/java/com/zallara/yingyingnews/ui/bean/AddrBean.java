package com.zallara.yingyingnews.ui.bean;

import java.io.Serializable;
import java.util.List;

public class AddrBean {

    private List<RegionBean> region;

    public List<RegionBean> getRegion() {
        return region;
    }

    /**
     * A province. It goes to CheckCityAct as a Serializable extra, so its city list must be
     * Serializable too.
     */
    public static class RegionBean implements Serializable {

        private String regionName;
        private List<CityListBean> cityList;

        public String getRegionName() {
            return regionName;
        }

        public List<CityListBean> getCityList() {
            return cityList;
        }

        public static class CityListBean implements Serializable {

            private String regionName;

            public String getRegionName() {
                return regionName;
            }
        }
    }
}
