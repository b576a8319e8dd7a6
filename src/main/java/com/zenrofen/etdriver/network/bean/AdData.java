package com.zenrofen.etdriver.network.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Adverts of v1/ad/getAdv; an image's address is domain + image_path.
 */
public class AdData {
    private String domain;
    private List<ListsBean> lists = new ArrayList<>();

    public String getDomain() {
        return domain;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    /**
     * One advert; url is the page it opens.
     */
    public static class ListsBean {
        private String title;
        private String url;
        private String image_path;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getImage_path() {
            return image_path;
        }
    }
}
