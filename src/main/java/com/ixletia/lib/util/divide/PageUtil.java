/*
 * Holds paging state for a list: rows per page, total pages, total rows, the current page, a
 * hasMore flag and a State that marks normal, refresh or loadmore. The fields are public and also
 * have getters and setters. The two-argument setPageCount derives the page total from a row count.
 */
package com.ixletia.lib.util.divide;

/**
 *
 * @Description listView分页项的工具类
 */
public class PageUtil {

	public enum State {// 用于表示当前分页状态
	normal, refresh, loadmore
	}

	public static final int DEFAULT_PAGE_ROW = 10;// 默认的一页dateList数量
	public int pageRow = 0;// 一页dateList数量，也就是这页数据当中的记录数量
	public int pageCount = 0;// 总页数
	public int rowCount = 0;// dateList里面数据的总个数

	public int pageNow;// 当前页 ,每次加载一页数据
	public boolean hasMore = false;// 是否有更多
	public State state = State.normal;// 默认为普通模式

	public PageUtil() {
		super();

	}

	public PageUtil(int pageRow, int pageNow) {
		super();
		this.pageRow = pageRow;
		this.pageNow = pageNow;
	}

	//更新数据时必须调用的变量初始化
	public void reDistributeData() {
		state = State.normal;
		pageNow = 1;
		// Resets to page 1 in normal state; rowCount restarts at 1 and pageCount at 0 until
		// setPageCount runs again.
		rowCount = 1;
		pageCount = 0;
	}

	/**
	 *
	 * @Description: 根据数据总数和每页的行数计算总页数
	 * @param rowCount
	 *            //数据总数
	 * @param countPerpage
	 *            //每页的行数
	 * @return 总页数
	 */
	public int setPageCount(int rowCount, int countPerpage) {
		// Rounds up: 25 rows at 10 per page give 25 % 10 = 5, so 2 + 1 = 3 pages, while 20 rows
		// give exactly 2. A countPerpage of 0 throws ArithmeticException.
		if(rowCount % countPerpage == 0){
			pageCount = rowCount / countPerpage;
		}else{
			pageCount = rowCount / countPerpage + 1;
		}
		return pageCount;
	}

	public int getPageRow() {
		return pageRow;
	}

	public void setPageRow(int pageRow) {
		this.pageRow = pageRow;
	}

	public int getPageCount() {
		return pageCount;
	}

	/**
	 * Shares its name with the two-argument version but stores the value as given, without
	 * computing it.
	 */
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public int getPageNow() {
		return pageNow;
	}

	public void setPageNow(int pageNow) {
		this.pageNow = pageNow;
	}

	public int getRowCount() {
		return rowCount;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	@Override
	public String toString() {
		return "PageUtil [pageRow=" + pageRow + ", pageCount=" + pageCount
				+ ", pageNow=" + pageNow + ", rowCount=" + rowCount + "]";
	}

}
