package ru.vallaria.work.ui.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.vallaria.work.databinding.PassItemBinding
import ru.vallaria.work.domain.entities.PassEntity

class PassesListAdapter : ListAdapter<PassEntity, PassViewHolder>(PassDiff) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PassViewHolder.create(parent)

    override fun onBindViewHolder(holder: PassViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}

/**
 * One row of pass_item: the door's type, the door's name and the time of the pass.
 */
class PassViewHolder(private val binding: PassItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(pass: PassEntity?) {
        binding.type.text = pass?.type
        binding.name.text = pass?.terminalName
        binding.time.text = pass?.time
    }

    companion object {
        fun create(parent: ViewGroup) =
            PassViewHolder(PassItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}

/**
 * Passes have no id, so two equal passes are the same item.
 */
object PassDiff : DiffUtil.ItemCallback<PassEntity>() {
    override fun areItemsTheSame(oldItem: PassEntity, newItem: PassEntity) = oldItem == newItem

    override fun areContentsTheSame(oldItem: PassEntity, newItem: PassEntity) = oldItem == newItem
}
