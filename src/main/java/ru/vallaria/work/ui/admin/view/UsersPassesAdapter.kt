package ru.vallaria.work.ui.admin.view

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import ru.vallaria.work.domain.entities.PassEntity
import ru.vallaria.work.ui.profile.PassDiff
import ru.vallaria.work.ui.profile.PassViewHolder

/**
 * The employee's passes page by page, in the same rows as the user screen's list.
 */
class UsersPassesAdapter : PagingDataAdapter<PassEntity, PassViewHolder>(PassDiff) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PassViewHolder.create(parent)

    override fun onBindViewHolder(holder: PassViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
