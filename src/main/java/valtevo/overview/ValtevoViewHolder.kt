/*
 * Holds the overview row binding used by both overview adapters.
 */
package valtevo.overview

import app.base.fragment.BaseViewHolder
import app.binding2.OverviewItemBinding

class ValtevoViewHolder(val binding: OverviewItemBinding) : BaseViewHolder(binding.root)
