package cn.ixlara.com.discovery.fragment;

import cn.ixlara.com.store.fragment.StoreFragment;

/**
 * The discovery tab: a tab and a pager page for each page of the discovery group, each page the
 * books of its block in the block's style (books, a ranking or book lists), page by page.
 */
public class DiscoveryFragment extends StoreFragment {

    @Override
    protected boolean isDiscovery() {
        return true;
    }
}
