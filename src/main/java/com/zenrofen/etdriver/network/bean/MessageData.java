package com.zenrofen.etdriver.network.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of articles, notices or messages.
 */
public class MessageData {
    private List<ListBean> lists = new ArrayList<>();

    public List<ListBean> getLists() {
        return lists;
    }

    /**
     * One article or message; create_time in unix seconds.
     */
    public static class ListBean {
        private int id;
        private String title;
        private String content;
        private int create_time;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getCreate_time() {
            return create_time;
        }
    }
}
