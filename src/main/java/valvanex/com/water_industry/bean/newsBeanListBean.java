/*
 * Holds a list of article records, each a nested value object made of string fields plus one list
 * of strings, with no logic beyond reading and writing fields. The outer object owns the articles
 * list. The nested type is static, so a record can be built and serialized without an outer
 * instance. Both types implement Serializable, so a whole list of records can be written and read
 * back as one object.
 */
package valvanex.com.water_industry.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 新闻列表Bean
 */
public class newsBeanListBean implements Serializable {
    /**
     * Starts as an empty list, so getArticles returns a list rather than null unless setArticles
     * is later called with null.
     */
    private ArrayList<newsBean> articles = new ArrayList<newsBean>();

    public ArrayList<newsBean> getArticles() {
        return articles;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes made through either reference
     * show up in both.
     */
    public void setArticles(ArrayList<newsBean> articles) {
        this.articles = articles;
    }

    public static class newsBean implements Serializable {
              private String wxurl;

        public ArrayList<String> getFile() {
            return file;
        }

        public void setFile(ArrayList<String> file) {
            this.file = file;
        }

        /**
         * Has no initial value, so getFile returns null until setFile runs; declaring it between
         * methods has no effect in Java.
         */
        private ArrayList<String> file;
        private String docid;

        public String getDocid() {
            return docid;
        }

        public void setDocid(String docid) {
            this.docid = docid;
        }

        public String getWxurl() {
            return wxurl;
        }

        public void setWxurl(String wxurl) {
            this.wxurl = wxurl;
        }

        private String compname;
        private String subject;
        private String authorname;
        private String publishdate;
        private String url;
        private String picpath;

        public String getCompname() {
            return compname;
        }

        public void setCompname(String compname) {
            this.compname = compname;
        }

        public String getAuthorname() {
            return authorname;
        }

        public void setAuthorname(String authorname) {
            this.authorname = authorname;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getPublishdate() {
            return publishdate;
        }

        public void setPublishdate(String publishdate) {
            this.publishdate = publishdate;
        }

        public String getPicpath() {
            return picpath;
        }

        public void setPicpath(String picpath) {
            this.picpath = picpath;
        }
    }

}
