/*
 * Forwards clicks on the article's collect button to the owner's toggleCollect, passing the
 * clicked button along.
 */
package com.weldavex.view;

import android.view.View;

class ArticleCollectListener implements View.OnClickListener {
    final InflatedArticleItemView owner;
    
    ArticleCollectListener(InflatedArticleItemView owner) {
        this.owner = owner;
    }
    
	@Override
	public void onClick(View view) {
		owner.toggleCollect(view);
	}
}
