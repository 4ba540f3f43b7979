/*
 * Breaks a chapter's marked-up text into pages of positioned draw areas. The constructor measures
 * fonts and margins from the Paints and ReaderLayout, then calls layoutContent. layoutContent
 * first caches remote images through loadImages, rewriting their src to file paths. It then walks
 * each paragraph character by character, turning bracketed link, heading and image tags into
 * single block areas and other characters into TextWord cells. Lines are justified, punctuation is
 * kept from starting a line, and full pages go into pageInfoList. setText reruns the whole layout.
 */
package com.ixlara.reader.model;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;

import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.BitmapUtil;
import com.ixlara.corelibrary.utils.IntUtil;
import com.ixlara.reader.core.DensityUtil;
import com.ixlara.reader.model.draw.DrawArea;
import com.ixlara.reader.model.draw.HeadingWord;
import com.ixlara.reader.model.draw.ImageArea;
import com.ixlara.reader.model.draw.LineInfo;
import com.ixlara.reader.model.draw.LinkWord;
import com.ixlara.reader.model.draw.PageInfo;
import com.ixlara.reader.model.draw.ReaderLayout;
import com.ixlara.reader.model.draw.TextWord;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PageLayout {
	private String text;
	
	private String baseUrl;
	private String cacheDir;

	private ReaderLayout layout;

	/**
	 * Size of the element placed in the current step, set per character or tag and read by the
	 * line and page break checks.
	 */
	private float elementHeight;
	private float elementWidth;
	private float lineHeight = 0;
	private float charWidth = 0;
	private float titleLineHeight = 0;
	private float titleCharWidth = 0;
	/**
	 * Multiplier of lineHeight used as the gap between lines; a paragraph end adds three such
	 * gaps.
	 */
	private float lineSpacing = 0;
	private float startX;
	private float startY;
	private float canvasWidth;
	private float canvasHeight;

	private Paint textPaint ,titlePaint;
	/**
	 * Created on the first layout and then cleared, not replaced, so a list obtained earlier from
	 * getPageInfoList sees later layouts.
	 */
	private ArrayList<PageInfo> pageInfoList ;
	
	public PageLayout(String title ,String text,Paint ttp,Paint tp ,ReaderLayout layout, float lineSpacing,float titleHeight ,String baseUrl ,String cacheDir) {
		// With a title, its first literal occurrence in text is removed and the title is prepended
		// as an h1 block; text must then be non-null.
		if(TextUtils.isEmpty(title)){
			this.text = text ;
		}else{
			if(text.indexOf(title)>=0){
				text = text.replaceFirst(Pattern.quote(title), "");
			}
			this.text = "<h1>"+title+"</h1><br/>"+text ;
		}
		this.baseUrl = baseUrl ;
		this.cacheDir = cacheDir ;
        this.startX = layout.getMarginLeft();
        Paint.FontMetrics textFm = tp.getFontMetrics();
        // ascent is negative, so descent - ascent is the full glyph height, rounded up to whole
        // pixels.
        this.lineHeight =  (float)Math.ceil(textFm.descent - textFm.ascent);
        // Width of one full-width CJK glyph, used as the fixed cell for punctuation and as the
        // unit of the paragraph indent.
        this.charWidth = tp.measureText("中");
		this.startY = layout.getInfoMarginTop() + titleHeight + layout.getMarginTOP();
        this.canvasWidth = layout.getWidth()  - this.startX ;
        // E.g. height 1000, infoMarginTop 20, titleHeight 40, marginTop 10, infoMarginBottom 20
        // and marginBottom 10 give startY 70 and canvasHeight 1000 - 70 - 20 - 40 - 10 = 860.
        this.canvasHeight = layout.getHeight() - this.startY - layout.getInfoMarginBottom() - titleHeight - layout.getMarginBottom() ;
		this.layout = layout ;
        this.textPaint = tp ;
        this.titlePaint = ttp ;
        this.lineSpacing = lineSpacing ;
        Paint.FontMetrics titleFm = ttp.getFontMetrics();
        this.titleLineHeight = (float)Math.ceil(titleFm.descent - titleFm.ascent);
        this.titleCharWidth = textPaint.measureText("中");
        // Called last because layoutContent reads every field set above.
        this.layoutContent();
	}
	
	/**
	 * 计算排版
	 */
	private void layoutContent(){
		loadImages() ;
		
		// wordIndex counts elements on the current page and restarts at each page break; totalWord
		// runs across the whole text; pageNo is zero-based and pages are stored as pageNo + 1.
		int wordIndex = 0 , totalWord = 0 , pageNo = 0 ;
		
        float cursorX = startX, cursor_y = startY;
        if(pageInfoList == null){
        	pageInfoList = new PageList(this) ;
        }
        pageInfoList.clear();
    	// Empty text or empty cleaned content leaves pageInfoList empty, not null.
    	if(!TextUtils.isEmpty(text)){
            String content = DensityUtil.cleanContent(text);
            if(!TextUtils.isEmpty(content)){
			 	ArrayList<LineInfo> lineInfos = new ArrayList<LineInfo>() ;
			    ArrayList<DrawArea> lineItems = new ArrayList<DrawArea>() ;
	        	// With no separator the content still splits into one paragraph, since split drops
	        	// the trailing empty piece.
	        	if(!content.contains("§"))
	        		content = content+"§" ;
	            String paragraphs[] = content.split("§");
	            int pcount = paragraphs.length ;
	            for (int pIndex = 0; pIndex < pcount; pIndex++) {
	            	String pContent = paragraphs[pIndex].trim() ;
	                if(!TextUtils.isEmpty(pContent.trim())){
	                    // Set when an image file or bitmap cannot be loaded; it suppresses this
	                    // paragraph's closing gap.
	                    boolean isNotDisplay = false ;
	                    for (int chidx = 0; chidx < pContent.length(); chidx++) {
	                        // Reset to the canvas size for every character; a full-screen image
	                        // widens them to the whole layout for that step only.
	                        float maxX = canvasWidth;
	                        float maxY = canvasHeight;
	                        String word = pContent.substring(chidx, chidx + 1);
	
	                        // trim removes only characters up to U+0020, so the full-width
	                        // ideographic space needs the separate check that follows.
	                        if(TextUtils.isEmpty(word.trim())){
	                            continue;
	                        }
	                        if(word.startsWith("　"))
	                            continue ;
	                        
	                        boolean full = false ;
	                        boolean isImage = false ;
	                        
	                        // Punctuation takes a full CJK cell so it lines up with ideographs;
	                        // other characters use their measured width.
	                        if(DensityUtil.isInterpunctionis(word)){
	                            elementWidth = charWidth;
	                        }else{
	                        	elementWidth = textPaint.measureText(word);
	                        }
	                        
	                        elementHeight = lineHeight;
	                        boolean isTag = false ;
	                        String imgUrl = "" , linkUrl = "" , heading = "" ,tagName="";
	                        if(word.equals("[")){
	                            //check if a
	                            String linkExp = "\\[(a).*?href=[\"']*([^\"']+)[\"']*\\](.*?)\\[\\/a\\]?";                                
	                            Matcher m = Pattern.compile(linkExp).matcher(pContent.substring(chidx,pContent.length()));
	                            if(m.find(0)){
	                            	// chidx moves ahead by the match length less one, so the
	                            	// loop's increment continues after the tag.
	                            	chidx += m.group(0).length() - 1;
	                                tagName = m.group(1).toLowerCase();
	                                linkUrl = m.group(2);
	                                heading = "";
	                                if(m.groupCount()>2){
	                                	heading = m.group(3) ;
	                                }
	                                
	                                // A link whose label is itself an image tag becomes an image
	                                // element that keeps the link's URL.
	                                linkExp = "\\[(img).*?src=[\"']*([^\"']+)?[\"']?[^\\]]+\\]?";
	                                m = Pattern.compile(linkExp).matcher(heading);
	                                if(m.find(0)){
	                                	full = heading.contains("fullscreen") ;
	                                    tagName = m.group(1).toLowerCase();
	                                    imgUrl = m.group(2);
	                                    if(imgUrl.startsWith("file")){
    	                                if(!new File(imgUrl.replace("file://", "")).exists()){
    	                                	isNotDisplay = true ;
    	                                    continue;
    	                                }
    	                                if(full){
    	                                	elementHeight = maxY = layout.getHeight() ;
    	                	                elementWidth = maxX = layout.getWidth();
    	                                }else{
    	                                	Bitmap bitmap = BitmapUtil.getDiskBitmap(imgUrl.replace("file://", "")) ;
    	                                	if(bitmap==null){
	    	                                    isNotDisplay = true ;
    	                                		continue;
    	                                	}
    	                	                elementWidth = bitmap.getWidth();
    	                	                // The bitmap width assigned just before is replaced: a
    	                	                // linked image always spans the available width, and
    	                	                // its height is the aspect-scaled height plus one
    	                	                // lineHeight. E.g. a 300x150 bitmap with 600 available
    	                	                // gives 600 by 300 + lineHeight.
    	                	                elementWidth = maxX - startX - layout.getMarginRight();
    	                	                elementHeight = (bitmap.getHeight() / (float)bitmap.getWidth() ) * elementWidth + lineHeight;
    	                	                // The bitmap is decoded only to read its size.
    	                	                bitmap.recycle();
    	                                }
		
		                                	tagName = m.group(1).toLowerCase();
		                                    heading = "";
		                                    isTag = true ;
		                                    isImage = true ;
	                                	}else{
	                                		// An image inside a link whose URL is not a file skips
	                                		// this character entirely.
	                                		continue;
	                                	}
	                                }else{
		                                // A text link is one block element as wide as its whole
		                                // label.
		                                elementHeight = lineHeight ;
		                                elementWidth =  textPaint.measureText(heading);
		                                isTag = true ;
	                                }
	                            }else{
	                                String headingExp = "\\[(h)(\\d)]*\\](.*?)\\[\\/(h)[^\\]]*\\]?";
	                                m = Pattern.compile(headingExp).matcher(pContent.substring(chidx,pContent.length()));
	                                if(m.find(0)){
	                                    chidx += m.group(0).length() - 1;
	                                    
	                                    tagName = m.group(1).toLowerCase();
	                                    heading = "";
	                                    if(m.groupCount()>2){
	                                    	heading = m.group(3) ;
	                                    }
	                                    Logger.e("find title:"+heading) ;                                    
	                                   
	                                    
	                                    float titleWidth = titlePaint.measureText(heading) ;
	                                    float totalWidth = layout.getWidth() - layout.getInfoMarginLeft() - layout.getInfoMarginRight() ;
	                                    // A heading takes one title line plus 120dp of space.
	                                    float titleHeight = titleLineHeight + DensityUtil.dip2px(BaseApplication.getInstance().getContext(), 120.0F) ;
	                                    
	                                    if(titleWidth > totalWidth ){
	                                    	// Adds ceil(titleWidth / totalWidth) title lines when
	                                    	// the title is wider than the usable width; e.g. 250
	                                    	// over 100 adds 3, giving 4 title lines plus the
	                                    	// 120dp. A title that fits is only as wide as its own
	                                    	// text.
	                                    	titleHeight += (((int)(titleWidth/totalWidth)) +1-(titleWidth%totalWidth==0?1:0)) * titleLineHeight ;
	                                    }else{
	                                    	totalWidth = titleWidth ;
	                                    }
	                                    
	                                    linkUrl = "";
	                                    imgUrl = "";
	                                    elementHeight = titleHeight ;
	                                    elementWidth = totalWidth ;
	                                    isTag = true ;
	                                }else{
		                            	String imgExp = "\\[(img).*?src=[\"']*([^\"']+)?[\"']?[^\\]]+\\]?";
		                            	
		                            	String rs = pContent.substring(chidx,pContent.length()) ;
		                                m = Pattern.compile(imgExp).matcher(rs);
		                                if(m.find(0)){
		                                    chidx += (m.group(0).length()- 1);
		                                    // The fullscreen marker counts only inside this tag.
		                                    if(m.group(0).contains("fullscreen")){
		                                    	full = true ;
		                                    }
		                                    tagName = m.group(1).toLowerCase();
		                                    imgUrl = m.group(2);
		                                    if(imgUrl.startsWith("file")){
	    	                                if(!new File(imgUrl.replace("file://", "")).exists()){
	    	                                	isNotDisplay = true ;
	    	                                    continue;
	    	                                }

	    	                                
	    	                                if(full){
	    	                                	elementHeight = maxY = layout.getHeight() ;
	    	                	                elementWidth = maxX = layout.getWidth();
	    	
	    	                                }else{
	    	                                	Bitmap bitmap = BitmapUtil.getDiskBitmap(imgUrl.replace("file://", ""));
	    	                                	if(bitmap==null){
	    	                                		isNotDisplay = true ;
	    	                                		continue ;
	    	                                	}
	    	                	                // A standalone image starts at twice the bitmap
	    	                	                // width, capped to the available width, with height
	    	                	                // from the aspect ratio.
	    	                	                elementWidth = bitmap.getWidth() * 2;
	    	                	                if(elementWidth >  maxX - startX - layout.getMarginRight()){
	    	                	                	elementWidth = maxX - startX - layout.getMarginRight() ;
	    	                	                }
	    	                	                elementHeight = (bitmap.getHeight() / (float)bitmap.getWidth() ) * elementWidth;
	    	                	                // If the image would pass the page bottom from
	    	                	                // cursor_y, both sides shrink to fit the room left.
	    	                	                if(elementHeight > maxY - cursor_y - layout.getMarginBottom()){
	    	                	                	elementHeight = maxY - cursor_y  - layout.getMarginBottom()  ;
		    	                	                elementWidth = elementHeight * (bitmap.getWidth() / (float)bitmap.getHeight()) ; 
	    	                	                }
	    	                	                
	    	                	                // The natural height comes back when shrinking went
	    	                	                // below it and it fits a page, even past the room
	    	                	                // left. E.g. a 100x300 bitmap becomes 200x600, is
	    	                	                // cut to about 83x250 with 250 left, then returns to
	    	                	                // 100x300.
	    	                	                if(elementHeight < bitmap.getHeight() && bitmap.getHeight()<canvasHeight){
	    	                	                	elementHeight =  bitmap.getHeight() ;
	    	                	                	elementWidth = elementHeight * (bitmap.getWidth() / (float)bitmap.getHeight()) ;
	    	                	                }
	    	                	                bitmap.recycle();
	    	                                }
		
		                                        isTag = true ;
		                                        isImage = true ;
		                                        linkUrl = "" ;
		                                        heading = "" ;
			                                }else{
			                                	// A standalone image whose URL is not a file is
			                                	// skipped.
			                                	continue;
			                                }
		                                }else{
		                                	// No tag matched, so the bracket is laid out as an
		                                	// ordinary character.
		                                	tagName = "";
		                                	imgUrl = "" ;
		                                	heading = "" ;
		                                }
	                                }
	                            }
	                        }
	                        // 全屏图片页码退一
	                        if(full){
	                        	// Each full-screen image lowers the running page number by one,
	                        	// shifting the numbers of pages closed after it.
	                        	pageNo--;
	                        }
	                            
	                        // A new line starts for every image, when the element is wider than
	                        // the width left, or right after an image, so images sit alone on
	                        // their lines.
	                        if(isImage || (chidx > 0 && lineItems.size()>0 && maxX - cursorX < elementWidth) || 
	                        		(lineItems.size()>0 && lineItems.get(lineItems.size() - 1) instanceof ImageArea)) {
	                        	//去掉标点溢出
	                        	while (removeTrailingPunctuation(lineItems, word)) {
		                            chidx--;
		                            wordIndex--;
		                            totalWord--;
		                            word = pContent.substring(chidx, chidx + 1);
		                            elementWidth = textPaint.measureText(word);
		                        }
	                        	
	                        	//换行之前判断上一行是否需要两端对齐
	                        	if(chidx < pContent.length() - 1)
	                        		justifyLine(lineItems);
	                        	
	                        	if(isImage){
	                                Logger.w("%s,%s", isImage,elementHeight+ cursor_y - startY > maxY);
	                        	}
	                        	
	                        	// && binds before ||: an image breaks the page when its bottom
	                        	// would pass maxY, and any element when cursor_y is already more
	                        	// than elementHeight past it.
	                        	if(isImage && elementHeight+ cursor_y - startY > maxY || cursor_y - elementHeight - startY > maxY){	                            
	                            	if(lineItems.size() > 0){
	                                	// Copies are stored because lineItems and lineInfos are
	                                	// reused and cleared for the next line and page.
	                                	lineInfos.add(new LineInfo(new ArrayList<DrawArea>(lineItems)));
	    	                        	lineItems.clear();	                                    		
	                            	}
	                            	PageInfo pageInfo = new PageInfo(new ArrayList<LineInfo>(lineInfos)) ;
	                            	pageInfo.setPage(pageNo + 1);
	                         	   	pageInfoList.add(pageInfo);
		                       	    
		                        	cursorX = startX ;
		     	                	cursor_y = startY ;
	     	                        lineItems.clear();
	     	                        lineInfos.clear();
	     	                        pageNo++ ;
	     	                        // Only the per-page index restarts; totalWord keeps counting.
	     	                        wordIndex  = 0 ;
	     	                    } else { // setup new line
	                           		LineInfo lineInfo = new LineInfo(new ArrayList<DrawArea>(lineItems)) ;
		                            lineInfos.add(lineInfo);
		                            cursorX = startX ;
		                            if(!isImage){
		                                // Text moves down by its height plus the gap; an image
		                                // only by the gap, because its own height is added after
		                                // it is placed.
		                                cursor_y += elementHeight + lineHeight * lineSpacing;
		                            }else{
		                            	cursor_y += lineHeight * lineSpacing;
		                            }
		                            lineItems.clear();
		                        }
		                    }      
	                        
	                        // Checked again after any line break, so the page closes whenever the
	                        // cursor has run more than elementHeight past the bottom.
	                        if(cursor_y - elementHeight - startY > maxY){
	                        	if(lineItems.size() > 0){
	                            	lineInfos.add(new LineInfo(new ArrayList<DrawArea>(lineItems)));
	    	                        lineItems.clear();
	                        	} 
	                            PageInfo pageInfo = new PageInfo(new ArrayList<LineInfo>(lineInfos)) ;
	                            pageInfo.setPage(pageNo + 1);
	                         	pageInfoList.add(pageInfo);
	                         	
	     	                	cursorX = startX ;
	     	                   	cursor_y = startY ;
		                        lineItems.clear();
		                        lineInfos.clear();
	                         	wordIndex = 0 ;
	     	                	pageNo++ ;
	                        }
	                        
	                        if(isTag){
	                            if(isImage){
	                                if(full){
	                                	// A full-screen image pushes cursorX to the right edge, so
	                                	// the next element must start a new line.
	                                	cursorX = maxX ;
	                                }else{
		                                // Centers the image: e.g. maxX 680, width 400 and
		                                // marginRight 20 give (680 - 400 + 20) / 2 = 150.
		                                cursorX = (maxX - elementWidth + layout.getMarginRight()) / 2 ;
	                                }
	                            }
	                            
	                            wordIndex ++ ;
	                            totalWord ++ ;

	                            switch (tagName) {
								case "img":
									if(imgUrl.startsWith("file")){
										ImageArea imgWord = new ImageArea() ;
										if(!isImage){
											imgWord.setStartY(cursor_y - elementHeight - lineHeight) ;
										}else{
											imgWord.setStartY(cursor_y);
										}
										imgWord.setStartX(cursorX);
										if(full){
											// A full-screen image covers the whole layout from the
											// origin.
											imgWord.setStartY(0);
											imgWord.setStartX(0);
											imgWord.setWidth(maxX);
											imgWord.setHeight(maxY);	
											imgWord.setStyle(4) ;
										}else{
											imgWord.setWidth(elementWidth);
											// The stored height leaves out one lineHeight of
											// elementHeight, the padding a linked image got above.
											imgWord.setHeight(elementHeight - lineHeight);
										}
										imgWord.setLinkUrl(linkUrl);
										imgWord.setImgUrl(imgUrl);
										imgWord.setPageIndex(wordIndex);
										imgWord.setGlobalIndex(totalWord);
										imgWord.setBlock(true);
										lineItems.add(imgWord);
										break;
									}
									continue;
								case "a":
									LinkWord linkWord = new LinkWord(heading, cursorX, cursor_y, elementWidth, elementHeight, wordIndex) ;
									linkWord.setUrl(linkUrl);
									linkWord.setGlobalIndex(totalWord);
									linkWord.setPageIndex(wordIndex);
									linkWord.setBlock(true);
									lineItems.add(linkWord);
									break;
								case "h":
									HeadingWord headingWord = new HeadingWord(heading, cursorX, cursor_y, elementWidth, elementHeight, wordIndex) ;
									headingWord.setGlobalIndex(totalWord);
									headingWord.setPageIndex(wordIndex);
									headingWord.setBlock(true);
									lineItems.add(headingWord);
									break;
	
								default:
									break;
								}
	                            
	                        }else{
	
		                        boolean start = false  ;
		                        if(chidx == 0){
		                        	// A paragraph's first character is indented by two CJK cells
		                        	// and marks the start of a block.
		                        	cursorX = startX + charWidth * 2 ;
		                        	start = true ;
		                        }
		                        // 排入普通文字
		                        wordIndex ++ ;
		                        totalWord ++ ;
		                        TextWord currentWord = new TextWord(word, cursorX, cursor_y, elementWidth, elementHeight, wordIndex);
		                        currentWord.setGlobalIndex(totalWord) ;
		                        currentWord.setPageIndex(wordIndex);	
		                        currentWord.setBlock(start);
		                        lineItems.add(currentWord);
	                        }
	                        
	                        // Images also advance cursor_y by their own height.
	                        cursorX += elementWidth;
	                        if(isImage)
	                            cursor_y += elementHeight;
	                    }
	                    
	                    // Paragraph gap of three spacing units, left out when an image in this
	                    // paragraph failed to load.
	                    if(!isNotDisplay)
	                    	cursor_y += elementHeight + lineHeight * lineSpacing * 3;
	
	                    if(lineItems.size() > 0){
	                    	// A paragraph's final line is not justified; positionElements packs it
	                    	// at natural widths.
	                    	positionElements(lineItems) ;
	                        lineInfos.add(new LineInfo(new ArrayList<DrawArea>(lineItems)));
	                        lineItems.clear();
	                    }
	                    
	                }
	            }
	            
	            // Each paragraph flushes its own line, so this normally adds nothing; no copy is
	            // made since lineItems is not reused after this.
	            if(lineItems.size() > 0){
	                lineInfos.add(new LineInfo(lineItems));
	            }
	
	            // The last, partly filled page is kept whenever it has any line.
	            if(lineInfos.size() > 0) {
	            	PageInfo pageInfo = new PageInfo(lineInfos) ;
	            	pageInfo.setPage(pageNo + 1);
	            	pageInfoList.add(pageInfo);
	            }
        	}
        }
	}
	
	/**
	 * Spreads the gap between the last item's right edge and canvasWidth over the line: item idx
	 * moves right by idx times the increment, and every item grows by one increment. E.g. three
	 * items with 10 px left get increment 5 and shifts of 0, 5 and 10. Lines under two items, or
	 * ending in a non-TextWord, are left as they are.
	 */
	private void justifyLine(ArrayList<DrawArea> currentLine){
    	if(currentLine.size() >= 2){
    		DrawArea lastElement = null ;
        	lastElement = currentLine.get(currentLine.size() - 1) ;    
        	if(lastElement instanceof TextWord){
    			String text = ((TextWord)lastElement).getText() ;
    	        float lineIncrement = (canvasWidth - lastElement.getStartX() - lastElement.getWidth()) / (currentLine.size() - 1);
    	        for(int idx = 0 ;idx < currentLine.size() ; idx++){
    	        	DrawArea wordItem = currentLine.get(idx);
    	        	if(idx > 0)
    	        		wordItem.setStartX(wordItem.getStartX() + (idx * lineIncrement));
    	        	wordItem.setWidth(wordItem.getWidth() + lineIncrement);
    	        }
           	}
    	}
    }
	
    /**
     * Removes the line's last element and returns true when word is punctuation and that element
     * is a character (a link is a whole tag and stays). Lines under two items are left alone, so
     * the caller's loop always ends.
     */
    private static boolean removeTrailingPunctuation(ArrayList<DrawArea> lineItems,String word)
    {
	    boolean flag;
	    if(lineItems.size() < 2) {
	        flag = false;
	    } else {
	        DrawArea pervElement = lineItems.get(lineItems.size() - 1) ;
	        if(pervElement instanceof TextWord && !(pervElement instanceof LinkWord)){
	        	String pervWord = ((TextWord) pervElement).getText() ;
	        	flag =  DensityUtil.isInterpunctionis(word);
	        	if(flag)
	        		lineItems.remove(lineItems.size() - 1) ;
	           		}
	        else{
	        	flag =  false ;
	        }
	    } 
	    return flag;
    }	
    
    private void loadImages(){
    	Pattern pattern = Pattern.compile("src=['|\"]*([^\"']+)['|\"]*") ;
    	// The matcher keeps scanning the original string, so reassigning text inside the loop does
    	// not disturb the search.
    	Matcher matcher = pattern.matcher(text) ;
    	while(matcher.find()){
    		String w = matcher.group(0) ;
    		String u = matcher.group(1) ;
    		if(!TextUtils.isEmpty(u) && !u.startsWith("file://")){
    			// URLs not starting with http are taken as relative to baseUrl.
    			if(!u.startsWith("http"))
    				u = baseUrl + u ;
    			
    			// Cache name is the lowercase MD5 of the full URL plus everything from its last
    			// dot, e.g. a URL ending in cover.png gives the MD5 followed by .png.
    			String imgName = IntUtil.md5(u).toLowerCase()+u.substring(u.lastIndexOf("."),u.length()) ;
    			HttpFactory hf = HttpFactory.getInstance() ;
    			File dir = new File(cacheDir);
    			if (!dir.exists()) {
    				// mkdir creates only the last directory level.
    				dir.mkdir();
    			}
    			
    			File f = new File(dir,imgName) ;
    			if(f.exists()){
    				// String.replace rewrites every occurrence of this attribute text, not only
    				// the match.
    				text = text.replace(w, String.format("src=\"file://%s\"", f.getAbsoluteFile())) ;
    			}else{
    				hf.getBitmapSync(u,null, f.getAbsolutePath()) ;
    				// The attribute is rewritten even if the fetch left no file; layoutContent
    				// then finds none and marks the image as not displayed.
    				text = text.replace(w, String.format("src=\"file://%s\"", f.getAbsoluteFile())) ;
    			}
    		}
    	}
    	
    }
    
    /**
     * Re-packs a line left to right from its first item's startX: each item starts where the
     * previous one ends, TextWords take their measured text width and other items keep theirs.
     * E.g. a punctuation cell 30 wide measured at 12 moves every later item 18 px left.
     */
    private void positionElements(ArrayList<DrawArea> lineItems){
    	//调整连续字符的位置 和 宽度
    	if(lineItems.size() >= 2){
    		float lastStart = 0 ,lastWidth = 0 ;
        	for(int idx = 0 ;idx < lineItems.size() ; idx++){
        		DrawArea wordItem = lineItems.get(idx);
        		if(idx > 0)
        			wordItem.setStartX(lastStart + lastWidth);
        		
        		lastStart = wordItem.getStartX() ;
    			if(wordItem instanceof TextWord){
    				lastWidth = textPaint.measureText(((TextWord)wordItem).getText()) ;
    			}else{
    				lastWidth = wordItem.getWidth() ;
    			}            
    			
    	       	wordItem.setWidth(lastWidth);
        	}
    	}
    }
    
    public final float getCanvasHeight()
    {
        return canvasHeight;
    }

    public final float getCanvasWidth()
    {
        return canvasWidth;
    }
   
    /**
     * Returns the live list, which a later setText clears and refills.
     */
    public final ArrayList<PageInfo> getPageInfoList()
    {
        return pageInfoList;
    }
    
    public final float getStartX()
    {
        return startX;
    }

    public final float getStartY()
    {
        return startY;
    }
    
    public final String getText()
    {
        return text;
    }
    
    /**
     * Text set here is laid out as given, without the title block the constructor adds, and its
     * remote images are fetched again.
     */
    public final void setText(String text)
    {
        this.text = text;
        layoutContent();
    }
}
