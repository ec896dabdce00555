/*
 * Shows a course syllabus tree as an expandable vertical list inside a RecyclerView. setData turns
 * SyllabusListModel trees into CatalogItemModel trees, marking video items as downloaded from
 * DownloadManager tasks and PDF items from files in the PDF folder. Tapping a chapter row inserts
 * or removes its descendants directly in the adapter's data, so that list always holds the
 * top-level items plus whatever is currently expanded. Tapping a lesson row goes to listener, and
 * tapping the audition view goes to auditionListener. Play state, select mode and the selection
 * and first-video queries walk the tree recursively, starting from the adapter's data.
 */
package com.melvario.modulecourse.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.download.DownloadManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvario.libprovider.storage.StoragePaths
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.model.CatalogItemModel
import com.melvario.modulecourse.data.model.SyllabusListModel
import com.melvario.modulecourse.ui.adapter.CatalogAdapter

import java.io.File

class CatalogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Receives taps on rows of type 3 or 4, while auditionListener receives taps on the audition
     * view; while either is null, those taps do nothing.
     */
    private var listener: ((CatalogItemModel) -> Unit)? = null
    private var auditionListener: ((CatalogItemModel) -> Unit)? = null
    private var selectMode = false

    /**
     * Built when init calls addView, which also forces catalogAdapter to be created.
     */
    private val rvCatalogView: RecyclerView by lazy {
        val view = RecyclerView(context)
        view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        view.layoutManager = manager
        view.adapter = catalogAdapter
        return@lazy view
    }

    private val catalogAdapter: CatalogAdapter by lazy {
        val adapter = CatalogAdapter()
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = adapter.getItem(position)
                when (item.type) {
                    1, 2 -> {
                        // A chapter with no children ignores the tap and is not redrawn.
                        if (item.childListModel.isEmpty()) return
                        if (item.isOpen) {
                            item.isOpen = false
                            // Remove every row shown beneath the chapter, including open sub-chapters
                            for (n in 0 until countExpandedRows(item)) {
                                // Each removal shifts the next row into position + 1, and the
                                // range is computed once before the loop; a chapter with 3
                                // children, one of them open with 2 children, removes 5 rows.
                                adapter.removeAt(position + 1)
                            }
                        } else {
                            // Only direct children are inserted; countExpandedRows cleared isOpen
                            // on nested chapters, so they appear closed.
                            adapter.addData(position + 1, item.childListModel)
                            item.isOpen = true
                        }
                        // Redraws the chapter row so its open or closed state shows.
                        adapter.notifyItemChanged(position)
                    }
                    3, 4 -> listener?.invoke(item)
                }
            }
        })
        // The view must be registered here, or the child click listener below never fires for it.
        adapter.addChildClickViewIds(R.id.mTvItemCatalogAudition)
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = adapter.getItem(position)
                when (view.id) {
                    R.id.mTvItemCatalogAudition -> auditionListener?.invoke(item)
                }
            }
        })
        return@lazy adapter
    }

    /**
     * Created on first use in buildItems, after the target folder is set and saved info is loaded,
     * so allTasks reflects stored downloads.
     */
    private val downloadManager: DownloadManager by lazy {
        val manager = DownloadManager.getInstance(context)
        manager.setTargetFolder(StoragePaths.getVideoDir())
        manager.loadDownloadInfo()
        return@lazy manager
    }

    val firstVideoData: CatalogItemModel?
        get() = findFirstVideo(catalogAdapter.data)

    val selectedData: List<CatalogItemModel>
        get() = collectSelected(catalogAdapter.data)

    val isSelectMode: Boolean
        get() = selectMode

    init {
        addView(rvCatalogView)
    }

    fun setAuditionListener(l: (CatalogItemModel) -> Unit) {
        auditionListener = l
    }

    /**
     * A null list keeps the current rows; otherwise only top-level items become rows, and children
     * wait in childListModel until their chapter is opened.
     */
    fun setData(list: List<SyllabusListModel>?) {
        if (list != null) {
            catalogAdapter.setList(buildItems(list))
        }
    }

    fun setListener(l: (CatalogItemModel) -> Unit) {
        listener = l
    }

    /**
     * Clears isPlaying on every itemType 3 item, then sets it on the first depth-first item whose
     * url equals the id's decimal text, for example "42" for 42L.
     */
    fun setPlayingVideo(videoId: Long) {
        setAllNoPlay(catalogAdapter.data)
        val item = findByVideoId(catalogAdapter.data, videoId)
        if (item != null) {
            item.isPlaying = true
        }
    }

    fun setSelectMode(mode: Boolean) {
        selectMode = mode
        setSelectModeRecursive(catalogAdapter.data, mode)
    }

    private fun buildItems(list: List<SyllabusListModel>): ArrayList<CatalogItemModel> {
        val result = ArrayList<CatalogItemModel>()
        for (model in list) {
            val item = CatalogItemModel().apply {
                syllabusId = model.syllabusId
                name = model.name
                type = model.type
                free = model.free
                duration = model.duration ?: "00:00:00"
                url = model.url ?: ""

                // A video counts as downloaded when some task's videoId equals url parsed as a
                // Long, for example url "123" and videoId 123.
                if (itemType == 3 && url.isNotEmpty()) {
                    downloaded = downloadManager.allTasks.any { task ->
                        val videoId = task.videoDownloadInfo.videoId
                        videoId == url.toLong()
                    }
                }
                if (itemType == 4) {
                    // A PDF counts as downloaded when any file name in the folder contains the
                    // item name; if listFiles returns null, downloaded keeps its default.
                    File(StoragePaths.getPdfDir()).listFiles()?.any { file ->
                        file.name.contains(name)
                    }?.let { downloaded = it }
                }
                if (model.list.isNotEmpty()) {
                    childListModel = buildItems(model.list)
                }
            }
            result.add(item)
        }
        return result
    }

    /**
     * Depth-first search for an itemType 3 item; the first item with children decides the result
     * through its own subtree.
     */
    private fun findFirstVideo(list: List<CatalogItemModel>): CatalogItemModel? {
        for (item in list) {
            if (item.itemType == 3) return item
            if (item.childListModel.isNotEmpty()) return findFirstVideo(item.childListModel)
        }
        return null
    }

    /**
     * Counts direct children plus, recursively, the children of each open chapter child. It also
     * marks every counted chapter closed, so the caller relies on this side effect when
     * collapsing.
     */
    private fun countExpandedRows(model: CatalogItemModel): Int {
        var count = model.childListModel.size
        model.isOpen = false
        for (child in model.childListModel) {
            if ((child.type == 1 || child.type == 2) && child.isOpen) {
                count += countExpandedRows(child)
            }
        }
        return count
    }

    /**
     * Takes selected lesson items and descends only into closed items, because an open item's
     * children already appear in the list, so each item is returned once.
     */
    private fun collectSelected(list: List<CatalogItemModel>): List<CatalogItemModel> {
        val result = ArrayList<CatalogItemModel>()
        for (item in list) {
            if ((item.itemType == 3 || item.itemType == 4) && item.selected) {
                result.add(item)
            }
            // an open item's children are rows of the list already
            if (item.childListModel.isNotEmpty() && !item.isOpen) {
                result.addAll(collectSelected(item.childListModel))
            }
        }
        return result
    }

    /**
     * Returns the first depth-first match, checking an item before its children.
     */
    private fun findByVideoId(list: List<CatalogItemModel>, videoId: Long): CatalogItemModel? {
        for (item in list) {
            if (item.url == videoId.toString()) return item
            if (item.childListModel.isNotEmpty()) {
                val result = findByVideoId(item.childListModel, videoId)
                if (result != null) return result
            }
        }
        return null
    }

    /**
     * Sets the flag on every node in the whole tree, including collapsed children that are not
     * rows.
     */
    private fun setSelectModeRecursive(list: List<CatalogItemModel>, mode: Boolean) {
        for (item in list) {
            item.selectMode = mode
            if (item.childListModel.isNotEmpty()) {
                setSelectModeRecursive(item.childListModel, mode)
            }
        }
    }

    /**
     * Resets only itemType 3 items but visits the children of every item.
     */
    private fun setAllNoPlay(list: List<CatalogItemModel>) {
        for (item in list) {
            if (item.itemType == 3) {
                item.isPlaying = false
            }
            if (item.childListModel.isNotEmpty()) {
                setAllNoPlay(item.childListModel)
            }
        }
    }

}
