/*
 * Shows each article of the loaded ad as a title over its text, using item_article rows. No ad, or
 * no articles, gives an empty list.
 */
package com.solmerix.app.adapter

import android.view.View

import com.solmerix.app.App
import com.solmerix.app.R
import com.solmerix.app.data.model.Article

import kotlinx.android.synthetic.main.item_article.view.*

class ArticlesAdapter : ItemsAdapter<Article>(App.mainData?.articles, R.layout.item_article) {

    override fun bind(view: View, item: Article) {
        view.tv_article_title.text = item.title
        view.tv_article_text.text = item.text
    }
}
