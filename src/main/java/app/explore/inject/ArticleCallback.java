/*
 * Single-method callback that receives the Article that was selected.
 */
package app.explore.inject;

import com.beldavik.android.data.models.Article;

public interface ArticleCallback {
   void onArticleSelected(Article article);
}
