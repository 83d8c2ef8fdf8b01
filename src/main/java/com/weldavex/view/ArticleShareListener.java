/*
 * Forwards clicks on the article's share button to the owner's share method, which captures and
 * sends a screenshot.
 */
package com.weldavex.view;

import android.view.View;

class ArticleShareListener implements View.OnClickListener {
    final InflatedArticleItemView owner;
    
    ArticleShareListener(InflatedArticleItemView owner) {
        this.owner = owner;
    }
    
	@Override
	public void onClick(View view) {
		owner.share(view);
	}
}
