/*
 * Gives ViewPager2 one PdfViewerFragment for each path, passing every fragment it creates the same
 * listener.
 */
package pdf.preview

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.pdf.PdfViewerFragment

class ShoppingTripPagerAdapter(
    fragment: Fragment,
    private val paths: List<String>,
    private val listener: PdfPreviewListener
) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment =
        PdfViewerFragment.newInstance(paths[position]).apply {
            shoppingTripDetailsInteractionListener = listener
        }

    override fun getItemCount(): Int = paths.size
}
