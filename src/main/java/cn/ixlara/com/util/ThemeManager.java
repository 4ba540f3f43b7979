/*
 * Builds each store block as a vertical LinearLayout, from code and inflated layouts, with colours
 * fixed at build time from IMReadApplication.darkTheme and, in the day theme only, the server's
 * colours. getBlockView switches on the style and hands the work to small builders (title, banner,
 * bookRow, textRow, row, picture). For styles 8 and 9 it puts a batch view in a FrameLayout. That
 * batch view's "change" button gives ViewSwitchClickListener the FrameLayout and the next batch
 * index. Batches are taken in a ring over the block's content list, so paging wraps back to the
 * start.
 */
package cn.ixlara.com.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.BlockEntity;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.store.viewholder.StoreViewHolder;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.IntUtil;
import com.ixlara.corelibrary.widget.banner.Banner;
import com.ixlara.corelibrary.widget.banner.holder.HolderCreator;
import com.ixlara.corelibrary.widget.banner.listener.ItemClickCallback;
import com.ixlara.corelibrary.widget.tag.Tag;
import com.ixlara.corelibrary.widget.tag.TagView;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;

import java.util.ArrayList;

/**
 * Draws the store's blocks by their style, in the day or night colours, and hands their clicks to
 * the screen's BaseView: an item's click to onStyleItemClick(position, block id, index, item,
 * view), a title's "more" to onStyleTitleClick(position, block). position is the page id the
 * screen gave; the switched parts (tags, text rows) report position 0.
 * <p>
 * Styles (BlockEntity.style): 1 banner; 2 banner under the title; 3 one picture (the first
 * item); 4 low banner; 5 book rows; 6 covers, three a row; 7 wide pictures, two a row; 8 hot
 * tags, a batch of count at a time; 9 text rows, a batch of count at a time; 10 the first book as
 * a row, then the others as text rows. A block with an intercut_style gets an ad banner under it.
 */
public final class ThemeManager {
    /**
     * Apart from this and the two ad ids the class has no fields, so one instance serves every
     * screen and block.
     */
    private static final ThemeManager instance = new ThemeManager();

    /** GDT ids of the store's ad banner */
    private static final String AD_APP_ID = "YOUR_GDT_APP_ID";
    private static final String AD_POS_ID = "YOUR_GDT_BANNER_POS_ID";

    private ThemeManager() {
    }

    public static ThemeManager getInstance() {
        return instance;
    }

    /**
     * Converts dp to px by the screen density and truncates, e.g. 160 dp at density 2.75 gives 440
     * px and 4 dp at 1.5 gives 6 px.
     */
    private static int dp(Context context, int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The choice follows darkTheme as it is when the view is built, so a view built earlier keeps
     * its colour after the theme changes.
     */
    private static int color(Context context, int dayRes, int nightRes) {
        return context.getResources().getColor(IMReadApplication.darkTheme ? nightRes : dayRes);
    }

    /**
     * A colour the server gives ("#rrggbb"), or the fallback when there is none or it is not one.
     */
    private static int parseColor(String value, int fallback) {
        // In the night theme the server's colour is ignored and the fallback is always used, so
        // server colours show only in the day theme.
        if (TextUtils.isEmpty(value) || IMReadApplication.darkTheme) {
            return fallback;
        }
        try {
            // A malformed value such as "#12" makes Color.parseColor throw
            // IllegalArgumentException, which falls back instead of failing the whole block.
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    public void setCardViewBackgourndColor(CardView cardView) {
        // Uses the same theme item background that getBlockView gives a block without its own
        // colour.
        cardView.setCardBackgroundColor(color(cardView.getContext(), R.color.light_item_bg_color, R.color.dark_item_bg_color));
    }

    /**
     * The view of one block: its title (when the style has one), its content, and its ad.
     */
    public View getBlockView(Context context, int position, BlockEntity block, BaseView base) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The block's background_color applies only in the day theme; otherwise the theme's item
        // background is used.
        root.setBackgroundColor(parseColor(block.getBackground_color(),
                color(context, R.color.light_item_bg_color, R.color.dark_item_bg_color)));
        // Styles 5, 6, 7 and 10 read this list by index; the banner styles pass the block itself
        // to banner.
        ArrayList<ContentEntity> items = block.getContentlist();
        switch (block.getStyle()) {
            // Styles 1 and 4 share BannerItemClickListener and differ only in holder creator and
            // height, 160 dp against 80 dp.
            case 1:
                root.addView(banner(context, block, 160, new BannerHolderCreator(this),
                        new BannerItemClickListener(this, base, position, block)));
                break;
            case 2:
                root.addView(title(context, block, new TitleClickListener2(this, base, position, block)));
                root.addView(banner(context, block, 160, new BannerHolderCreator2(this),
                        new BannerItemClickListener2(this, base, position, block)));
                break;
            case 3:
                root.addView(banner(context, block, 120, new BannerHolderCreator3(this),
                        new BannerFirstItemClickListener(this, base, position, block)));
                break;
            case 4:
                root.addView(banner(context, block, 80, new BannerHolderCreator4(this),
                        new BannerItemClickListener(this, base, position, block)));
                break;
            case 5:
                root.addView(title(context, block, new TitleEffectiveClickListener(this, base, position, block)));
                // Each row's listener gets the item's index i and the item itself.
                for (int i = 0; i < items.size(); i++) {
                    View row = bookRow(context, root, items.get(i));
                    row.setOnClickListener(new ItemEffectiveClickListener(this, base, position, block, i, items.get(i)));
                    root.addView(row);
                }
                break;
            case 6:
                root.addView(title(context, block, new TitleEffectiveClickListener2(this, base, position, block)));
                // For an empty list gridRow stays null, and the padding loop below does not run,
                // since 0 % 3 is 0.
                LinearLayout gridRow = null;
                for (int i = 0; i < items.size(); i++) {
                    // A new row starts at every third item, so items 0 to 2 share the first row, 3
                    // to 5 the second, and so on.
                    if (i % 3 == 0) {
                        gridRow = row(context);
                        root.addView(gridRow);
                    }
                    // Inflated against gridRow without attaching; addView then gives each cell
                    // width 0 and weight 1, so the three cells share the row equally.
                    View cell = LayoutInflater.from(context).inflate(R.layout.lt_store_grid_item, gridRow, false);
                    ImageView cover = (ImageView) cell.findViewById(R.id.store_grid_cover);
                    loadCover(items.get(i), cover);
                    TextView name = (TextView) cell.findViewById(R.id.store_grid_name);
                    name.setText(items.get(i).getName());
                    name.setTextColor(color(context, R.color.font_color, R.color.font_color_dark));
                    cell.setOnClickListener(new ImageClickListener(this, base, position, block, i, items.get(i), cover));
                    gridRow.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                }
                // The last row keeps its cells the width of a full row's.
                for (int i = items.size() % 3; i > 0 && i < 3; i++) {
                    // E.g. 7 items leave 1 cell in the last row, so i runs 1 and 2 and two empty
                    // weighted views fill the rest; a full last row gives 0 and adds none.
                    gridRow.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1));
                }
                break;
            case 7:
                root.addView(title(context, block, new TitleClickListener3(this, base, position, block)));
                // Row r holds items 2r and 2r + 1, and the loop runs while 2r is inside the list,
                // e.g. 5 items give rows 0, 1 and 2.
                for (int row = 0; row * 2 < items.size(); row++) {
                    LinearLayout pair = row(context);
                    ImageView left = picture(context);
                    loadCover(items.get(row * 2), left);
                    // Both listeners of a pair receive the row number r, not the item's index in
                    // the list.
                    left.setOnClickListener(new ImageLeftClickListener(this, base, position, block, row, items.get(row * 2), left));
                    pair.addView(left, pictureParams(context));
                    if (row * 2 + 1 < items.size()) {
                        ImageView right = picture(context);
                        loadCover(items.get(row * 2 + 1), right);
                        right.setOnClickListener(new ImageRightClickListener(this, base, position, block, row, items.get(row * 2 + 1), right));
                        pair.addView(right, pictureParams(context));
                    } else {
                        // An odd last item gets an empty view with the same weighted params, so it
                        // keeps half the width instead of filling the row.
                        pair.addView(new View(context), pictureParams(context));
                    }
                    root.addView(pair);
                }
                break;
            case 8:
            case 9:
                // Styles 8 and 9 start at batch 0; the FrameLayout is what the change button later
                // reads as the batch view's parent.
                root.addView(title(context, block, new TitleEffectiveClickListener(this, base, position, block)));
                FrameLayout container = new FrameLayout(context);
                container.addView(block.getStyle() == 8 ? setSearchTagView(context, block, 0, base)
                        : setFrameItemView(context, block, 0, base));
                root.addView(container);
                break;
            case 10:
                root.addView(title(context, block, new TitleEffectiveClickListener(this, base, position, block)));
                for (int i = 0; i < items.size(); i++) {
                    View row = i == 0 ? bookRow(context, root, items.get(i)) : textRow(context, items.get(i).getName());
                    // Only the first item is drawn as a book row; every row of either kind passes
                    // its index i.
                    row.setOnClickListener(new ContentEffectiveClickListener(this, base, position, block, i));
                    root.addView(row);
                }
                break;
            default:
                break;
        }
        // BannerView is built from an Activity, so with any other context, or with an
        // intercut_style of 0, the block shows no ad.
        if (block.getIntercut_style() != 0 && context instanceof Activity) {
            BannerView ad = new BannerView((Activity) context, ADSize.BANNER, AD_APP_ID, AD_POS_ID);
            ad.setADListener(new BannerAdListener(this));
            root.addView(ad);
            // The request starts only after the banner is in root; its results go to
            // BannerAdListener.
            ad.loadAD();
        }
        return root;
    }

    /**
     * The hot tags of batch index (count tags a batch, from the first again after the last),
     * with the button that shows the next batch in their place.
     */
    public View setSearchTagView(Context context, BlockEntity block, int index, BaseView base) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tagRow = null;
        // At most count tags from the ring, e.g. index 1 with count 8 over 12 tags gives tags 8 to
        // 11, then 0 to 3.
        ArrayList<ContentEntity> batch = batch(block, index);
        for (int i = 0; i < batch.size(); i++) {
            // Four tags per row; the last row may hold fewer.
            if (i % 4 == 0) {
                tagRow = row(context);
                view.addView(tagRow);
            }
            TagView tag = new TagView(context, new Tag(batch.get(i).getName()));
            tag.setTextColor(color(context, R.color.font_color, R.color.font_color_dark));
            // Every tag gets a listener built from position 0 and the block alone, with no item or
            // index of its own.
            tag.setOnTagClickListener(new TagClickListener(this, base, 0, block));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(dp(context, 4), dp(context, 4), dp(context, 4), dp(context, 4));
            tagRow.addView(tag, params);
        }
        // true is passed on to ViewSwitchClickListener as showSearch; setFrameItemView passes
        // false.
        addSwitch(context, view, block, index, base, true);
        return view;
    }

    /**
     * The text rows of batch index (count rows a batch), with the button that shows the next
     * batch in their place.
     */
    public View setFrameItemView(Context context, BlockEntity block, int index, BaseView base) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        ArrayList<ContentEntity> batch = batch(block, index);
        int first = batchStart(block, index);
        for (int i = 0; i < batch.size(); i++) {
            TextView row = textRow(context, batch.get(i).getName());
            // (first + i) % size maps the batch position back to the whole list, e.g. 10 items,
            // count 4, batch 2: first is 8 and the rows get 8, 9, 0, 1.
            row.setOnClickListener(new ItemClickListener(this, base, 0, block,
                    (first + i) % block.getContentlist().size(), batch.get(i)));
            view.addView(row);
        }
        addSwitch(context, view, block, index, base, false);
        return view;
    }

    private static int batchSize(BlockEntity block) {
        // A count of zero or less means a single batch that holds the whole list.
        return block.getCount() > 0 ? block.getCount() : block.getContentlist().size();
    }

    private static int batchStart(BlockEntity block, int index) {
        int size = block.getContentlist().size();
        // Batch index times batch size, wrapped by the list length, e.g. 10 items with count 4
        // give starts 0, 4, 8, 2 for index 0 to 3; an empty list gives 0, so there is no modulo by
        // zero.
        return size == 0 ? 0 : (index * batchSize(block)) % size;
    }

    private static ArrayList<ContentEntity> batch(BlockEntity block, int index) {
        ArrayList<ContentEntity> items = block.getContentlist();
        ArrayList<ContentEntity> batch = new ArrayList<>();
        int start = batchStart(block, index);
        // Never takes more items than the list holds, so a count above the length shows each item
        // once; indexes past the end wrap to the start.
        for (int i = 0; i < Math.min(batchSize(block), items.size()); i++) {
            batch.add(items.get((start + i) % items.size()));
        }
        return batch;
    }

    /**
     * The "change" button, when the block holds more than one batch.
     */
    private void addSwitch(final Context context, final LinearLayout view, final BlockEntity block, final int index,
                           final BaseView base, final boolean showSearch) {
        // No button when one batch already shows every item, e.g. 4 items with count 4 or with
        // count 0.
        if (block.getContentlist().size() <= batchSize(block)) {
            return;
        }
        TextView change = new TextView(context);
        change.setText(R.string.store_change);
        change.setGravity(Gravity.CENTER);
        change.setPadding(0, dp(context, 8), 0, dp(context, 8));
        change.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        view.addView(change);
        // The batch view's container is known once the view stands in it.
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index + 1 is captured when this batch view is built, so each batch's button
                // asks for the batch after its own.
                new ViewSwitchClickListener(ThemeManager.this, (ViewGroup) view.getParent(), showSearch, context, block,
                        index + 1, base).onClick(v);
            }
        });
    }

    private View title(Context context, BlockEntity block, View.OnClickListener moreListener) {
        View title = LayoutInflater.from(context).inflate(R.layout.lt_store_block_title, null, false);
        TextView name = (TextView) title.findViewById(R.id.block_title);
        name.setText(block.getName());
        // The server's title_color applies only in the day theme, through parseColor.
        name.setTextColor(parseColor(block.getTitle_color(), color(context, R.color.font_color, R.color.font_color_dark)));
        TextView more = (TextView) title.findViewById(R.id.block_more);
        more.setTextColor(color(context, R.color.font_tip_color, R.color.font_tip_color_dark));
        more.setOnClickListener(moreListener);
        return title;
    }

    private View banner(Context context, BlockEntity block, int heightDp, HolderCreator<StoreViewHolder> creator,
                        ItemClickCallback listener) {
        Banner<ContentEntity> banner = new Banner<>(context);
        ArrayList<ContentEntity> pages = block.getContentlist();
        // Style 3 shows one picture, so the list is cut to its first item and copied into a new
        // list, leaving the block's own list untouched.
        if (block.getStyle() == 3 && pages.size() > 1) {
            pages = new ArrayList<>(pages.subList(0, 1));
        }
        banner.setPages(creator, pages).setOnItemClickListener(listener);
        // The height comes from the caller in dp: 160, 120 or 80.
        banner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, heightDp)));
        return banner;
    }

    private View bookRow(Context context, ViewGroup parent, ContentEntity item) {
        // Inflated against parent without attaching, so the layout's own params apply when
        // getBlockView adds the row.
        View row = LayoutInflater.from(context).inflate(R.layout.lt_store_book_row, parent, false);
        loadCover(item, (ImageView) row.findViewById(R.id.store_book_cover));
        TextView name = (TextView) row.findViewById(R.id.store_book_name);
        name.setText(item.getName());
        name.setTextColor(color(context, R.color.font_color, R.color.font_color_dark));
        TextView author = (TextView) row.findViewById(R.id.store_book_author);
        author.setText(item.getAuthor());
        author.setTextColor(color(context, R.color.font_tip_color, R.color.font_tip_color_dark));
        TextView brief = (TextView) row.findViewById(R.id.store_book_brief);
        // An empty or null brief gives an empty line; any other brief goes through
        // IntUtil.filterCharacter first.
        brief.setText(TextUtils.isEmpty(item.getBrief()) ? "" : IntUtil.filterCharacter(item.getBrief()));
        brief.setTextColor(color(context, R.color.font_tip_color, R.color.font_tip_color_dark));
        return row;
    }

    private TextView textRow(Context context, String text) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setSingleLine(true);
        row.setEllipsize(TextUtils.TruncateAt.END);
        row.setPadding(dp(context, 16), dp(context, 8), dp(context, 16), dp(context, 8));
        row.setTextColor(color(context, R.color.font_color, R.color.font_color_dark));
        return row;
    }

    private static LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // The 8 dp side padding is shared by grid, pair and tag rows.
        row.setPadding(dp(context, 8), 0, dp(context, 8), 0);
        return row;
    }

    private static ImageView picture(Context context) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return image;
    }

    private static LinearLayout.LayoutParams pictureParams(Context context) {
        // Width 0 with weight 1 splits a pair row into halves; the height is fixed at 80 dp, with
        // 4 dp margins all round.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(context, 80), 1);
        params.setMargins(dp(context, 4), dp(context, 4), dp(context, 4), dp(context, 4));
        return params;
    }

    private static void loadCover(ContentEntity item, ImageView image) {
        // The placeholder shown while loading follows the theme at call time.
        HttpFactory.getInstance().loadImg(item.getImage_url(), image,
                IMReadApplication.darkTheme ? R.mipmap.rd_default_loading_dark : R.mipmap.rd_default_loading_light);
    }
}
