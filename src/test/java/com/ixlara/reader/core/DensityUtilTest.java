/*
 * Checks that cleanContent turns chapter HTML into the reader's bracket markup. It keeps headings,
 * links and images, strips other tags, decodes entities, drops full-width indents, and ends
 * paragraphs and line breaks with §.
 */
package com.ixlara.reader.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DensityUtilTest {

    @Test
    public void cleanContentKeepsHeadingLinkAndImageAsParagraphMarkup() {
        String html = "<h1 class=\"t\">第1章</h1><p>　　甲<b>乙</b>&amp;丙<a href=\"http://h/1\">链接</a></p>\n"
                + "<p><img src=\"file:///sd/a.jpg\" class=\"fullscreen\"/><img src='/b.png'></p><div>丁<br/>戊</div>";
        assertEquals("[h1]第1章[/h1]§甲乙&丙[a href=\"http://h/1\"]链接[/a]§"
                        + "[img src=\"file:///sd/a.jpg\" fullscreen /][img src=\"/b.png\" /]§丁§戊§",
                DensityUtil.cleanContent(html));
    }
}
