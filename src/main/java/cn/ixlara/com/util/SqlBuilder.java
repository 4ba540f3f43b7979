/*
 * Builds SQL fragments for the local database: WHERE conditions, ORDER BY terms, per-book catalog
 * table names and a catalog paging condition. String values are quoted with any single quotes
 * inside them doubled, and numbers are concatenated directly. The results are fragments without
 * the WHERE or ORDER BY keyword, meant to be passed on as a selection or sort argument.
 */
package cn.ixlara.com.util;

/**
 * 构建数据查询sql语句
 */
public final class SqlBuilder {

	/** 转义单引号，避免拼接进 sql 的值破坏语句 */
	private static String escape(String value) {
		// Doubling quotes keeps a value inside its literal: O'Neil becomes O''Neil. A null value
		// stays null and is concatenated as the text 'null'.
		return value == null ? null : value.replace("'", "''");
	}

	/**添加高亮数据的相关sql**/
	/**
	 * 对高亮数据的删除查询语句
	 */
	public static String sqlDelHighLight(String contentId, String chapterId, int highLightStartIndex) {
		// For example, ("12", "3", 40) gives book_id = '12' and chapter_id = '3' and start_index
		// =40.
		return " book_id = '" + escape(contentId) + "' and chapter_id = '" + escape(chapterId)
				+ "' and start_index =" + highLightStartIndex;
	}

	/**
	 * 获取章节内的所有高亮数据
	 */
	public static String sqlGetHighLight(String contentId,String chapterId) {
		return " book_id = '" + escape(contentId) + "' and chapter_id = '" + escape(chapterId) + "' "
				+ "order by start_index asc";
	}

	/**
	 * 根据文字描述来写sql语句
	 */
	public static String sqlWhereWithText(String text) {
		String text1  ="text = '" + escape(text) + "'";
		return text1;
	}
	/**
	 * 根据关键字来查询相关sql语句
	 */
	public static String sqlWhereWithKeyWord(String keyWord){
		return " keyword = '"+escape(keyWord)+"' ";
	}

	/**
	 * 根据目录ID来编写sql语句
	 */
	public static String sqlWhereWithCatalogId(String catalogId){
		return " cid = '"+escape(catalogId)+"' ";
	}

	/**
	 * 根据书的ID来编写sql语句
	 */
	public static String sqlWhereWithBookId(String contentId){
		return " book_id = '"+escape(contentId)+"' ";
	}

	/**
	 * 根据内容ID来编写sql语句
	 */
	public static String sqlWhereWithContentId(String contentId){
		return " content_id = '"+escape(contentId)+"' ";
	}

	/**
	 * and拼接 内容ID  和  章节
	 */
	public static String sqlWhereWithContentIdAndChapterId(String contentId,String chapterId) {
		return " content_id = '"+escape(contentId)+"' and chapter_id = '" + escape(chapterId) + "'";
	}


	/**
	 * 排序规则
	 *
	 */
	public static String sqlOrderByMarkTime(boolean isDesc) {
		// The order-by builders return a bare column with an optional DESC, padded with spaces so
		// they can be concatenated.
		String sort = isDesc ? " mark_time DESC " : " mark_time ";
		return sort;
	}

	/**
	 * 阅读进度排序规则
	 *
	 */
	public static String sqlOrderByReadProgress(boolean isDesc) {
		String sort = isDesc ? " readProgressbar DESC " : " readProgressbar ";
		return sort;
	}
	
	
	/**
	 * 时间排序
	 * 
	 * @param isDesc
	 */
	public static String sqlOrderByTime(boolean isDesc) {
		String sort = isDesc ? " time DESC " : " time ";
		return sort;
	}
	
	
	/**
	 * 更新时间排序
	 * 
	 * @param isDesc
	 */

	public static String sqlOrderByUpdateTime(boolean isDesc) {
		String sort = isDesc ? " update_time DESC " : " update_time ";
		return sort;
	}
	
	
	
	/**
	 * 根据内容ID、章节ID和偏移量范围构建书签删除条件
	 */
	public static String sqlDelMarkInfo(String contentId, String chapterId, int startOff,int endOff) {
		// Both bounds are inclusive; for example, offsets 10 to 20 match 10, 20 and every offset
		// in between.
		return " content_id = '" + escape(contentId) + "' and chapter_id = '" + escape(chapterId)
				+ "' and chapter_offset >=" + startOff+" and chapter_offset <="+endOff;
	}
	/**
	 * Matches exactly one offset, unlike the range used by sqlDelMarkInfo.
	 */
	public static String sqlSelectMarkInfo(String contentId, String chapterId, int startOff) {
		return " content_id = '" + escape(contentId) + "' and chapter_id = '" + escape(chapterId)
				+ "' and chapter_offset =" + startOff;
	}
	
	
	public static String getCatalogTable(String contentId) {
		// The table name is one per book: "book_catalog_" followed by the raw contentId, for
		// example book_catalog_123.
		return "book_catalog_" + contentId;
	}
	/**
	 * 获取目录sql语句
	 * @param isOrder
	 *            升（asc）降(desc)序
	 * @param pageIndex
	 *            页码
	 * @param bookCount
	 *            图书章节总数
	 */
	public static String sqlCatalogPage(String isOrder, int pageIndex,
			int bookCount) {
		int start = 0, end = 0;
		// isOrder must not be null. Any value other than "asc" takes the descending branch and is
		// still appended as the sort word.
		if (isOrder.equals("asc")) { // 正序
			// Pages hold 20 chapters. For "asc", page 2 gives start 20 and end 40, which matches
			// chapters 21 to 40.
			start = (pageIndex - 1) * 20;
			end = pageIndex * 20;
		} else {
			// Descending pages count back from bookCount. With 45 chapters, page 1 covers chapters
			// 26 to 45 and page 3 covers 1 to 5, because start becomes -15.
			end = bookCount - (pageIndex - 1) * 20;
			start = bookCount - pageIndex * 20;
		}
		return "chapterIndex > " + start + " and chapterIndex <= " + end
				+ " group by chapterIndex order by chapterIndex " + isOrder;
	}

	/**
	 * 用户行为日志相关：未上传的阅读日志
	 */
	public static String sqlReadLogNotUpload() {
		// Selects logs not yet uploaded whose current_read_time is at least 1000.
		String selection = " is_upload = 0 and current_read_time >= 1000";
		return selection;
	}

}
