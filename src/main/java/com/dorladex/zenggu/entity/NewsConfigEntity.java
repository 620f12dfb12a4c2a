/*
 * Stores the last page seen and the selected news section under a Long id. The id can be null
 * before insert, when NewsConfigEntityDao assigns it from the new row.
 */
package com.dorladex.zenggu.entity;

/**
 *  资讯配置信息
 */
public class NewsConfigEntity {
    private Long id;
    /**
     * 最后查看的页面
     */
    public String lastSeePage;
    /**
     * 当前选中的板块
     */
    public String currentContent;
    /**
     * The argument order matches the column order readEntity reads: id, lastSeePage,
     * currentContent.
     */
    public NewsConfigEntity(Long id, String lastSeePage, String currentContent) {
        this.id = id;
        this.lastSeePage = lastSeePage;
        this.currentContent = currentContent;
    }
    public NewsConfigEntity() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getLastSeePage() {
        return this.lastSeePage;
    }
    public void setLastSeePage(String lastSeePage) {
        this.lastSeePage = lastSeePage;
    }
    public String getCurrentContent() {
        return this.currentContent;
    }
    public void setCurrentContent(String currentContent) {
        this.currentContent = currentContent;
    }

}
