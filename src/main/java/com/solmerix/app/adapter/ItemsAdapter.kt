/*
 * A base for the app's simple lists: subclasses give a list and a layout, and fill each row in
 * bind.
 */
package com.solmerix.app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/** Inflates one layout per item and hands the view and its item to bind. */
abstract class ItemsAdapter<T>(private val items: List<T>?, private val layout: Int) :
    RecyclerView.Adapter<ItemsAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * A null list counts as empty, so onBindViewHolder's !! is never reached without a list.
     */
    override fun getItemCount() = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = bind(holder.itemView, items!![position])

    abstract fun bind(view: View, item: T)
}
