/*
 * Binds one ListInfo record into three text views of an inflated recycler row.
 */
package ru.vallaria.work.ui.list

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.vallaria.work.api.list.ListInfo
import ru.vallaria.work.databinding.ItemRecyclerViewEntrancedataBinding

class ListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = ItemRecyclerViewEntrancedataBinding.bind(itemView)

    fun bind(item: ListInfo) {
        // Every "T" in the time string becomes a space, so a date-time separator shows as a gap;
        // any other T is replaced too.
        binding.text1.text=item.time.replace("T", " ")
        binding.text2.text=item.value
        binding.text3.text=item.type
    }
}
