/*
 * Serializable holder for one shared device: its id, its title and the list of users it is shared
 * with, each a nested ShareUser with a nickname and id. Only plain getters and setters exist;
 * nothing is validated or copied, so getUser_list returns the stored list itself, which may be
 * null.
 */
package com.talvefen.hmjd.gasfurnace.bean;

import java.io.Serializable;
import java.util.List;

public class MyShareDevice implements Serializable {
    private String device_id;

    private String device_title;

    private List<ShareUser> user_list;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_title() {
        return device_title;
    }

    public void setDevice_title(String device_title) {
        this.device_title = device_title;
    }

    public List<ShareUser> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<ShareUser> user_list) {
        this.user_list = user_list;
    }

    /**
     * One entry of user_list, holding only a nickname and a user id.
     */
    public static class ShareUser implements Serializable {
        private String user_nickname;
        private String user_id;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }
    }
}
