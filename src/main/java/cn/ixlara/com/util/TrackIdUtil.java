/*
 * Builds dot-separated tracking ids. getSPM joins page, object, position and content id, so
 * ("home", "banner", 3, 17) gives "home.banner.3.17". getSCM joins only position and content id. A
 * null string argument is appended as "null".
 */
package cn.ixlara.com.util;

/**
 * 获取日志埋点trackId
 *
 */
public final class TrackIdUtil {

	/**
	 * 获取spm
	 * @param pageId 页面id
	 * @param objectId 区域id
	 * @param positionId 位置id
	 * @param contentId 内容id
	 */
	public static String getSPM(String pageId,String objectId,int positionId,int contentId){
		StringBuffer trackId = new StringBuffer();
		trackId.append(pageId);
		trackId.append(".");
		trackId.append(objectId);
		trackId.append(".");
		trackId.append(positionId);
		trackId.append(".");
		trackId.append(contentId);

		return trackId.toString();
	}
	
	
	public static String getSCM(int positionId, String contentId){
		StringBuffer trackId = new StringBuffer();
		trackId.append(positionId);
		trackId.append(".");
		trackId.append(contentId);

		return trackId.toString();

	}
}
