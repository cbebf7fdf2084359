/*
 * Lets the user pick images from an in-app camera or an image chooser, uploads each picked image
 * and shows the results in a grid. The add tile opens a bottom dialog. The chosen source goes
 * through a permission check and then an activity-result launch. The returned `Image`s become
 * `AttachmentDTO`s in `imageMap`, each stored under a random integer key. `uploadImage` sends one
 * `UploadRequest` per entry not yet uploaded and uses that key as the request id. The upload
 * callbacks update or drop the entry, and the last one to finish hides the progress indicator and
 * refreshes the grid. `imageMap` is shared with `imageShowcase`, which renders it. Deletions made
 * in `ImageViewerActivity` come back as EventBus events matched by `deleteFlag`.
 */
package com.taltevo.android.sdk.widget.upload

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AlertDialog
import com.taltevo.android.R
import com.taltevo.android.base.BaseFragment
import com.taltevo.android.base.BaseFragmentActivity
import com.taltevo.android.databinding.LayoutImageUploadViewBinding
import com.taltevo.android.gallery.ImageChooserActivity
import com.taltevo.android.gallery.ImageViewerActivity
import com.taltevo.android.gallery.event.DeleteImageEvent
import com.taltevo.android.gallery.module.Image
import com.taltevo.android.sdk.widget.GridImageContainer
import com.taltevo.android.sdk.widget.MildClickListener
import com.taltevo.android.sdk.widget.dialog.BottomDialog
import com.taltevo.android.sdk.widget.dialog.BottomDialogItem
import com.taltevo.android.sdk.zlcamera.ZlCameraActivity
import com.taltevo.android.tools.AttachmentUtils
import com.taltevo.android.utils.DensityUtils
import com.taltevo.android.utils.PermissionUtils
import com.taltevo.android.utils.manager.ToastManager
import com.taltevo.android.volley.vendor.UploadRequest
import com.taltevo.android.volley.vendor.UploadRestCallback
import com.taltevo.android.volley.vendor.response.UploadRestResponse
import com.taltevo.android.volley.vendor.storage.UploadedUri
import com.taltevo.customsp.rest.forum.AttachmentDTO
import com.taltevo.customsp.rest.forum.PostContentType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.UUID

/**
 * Acts as the grid's change listener and as the callback for its own upload requests. `createView`
 * must run before `imageValues`, `imageCount` or `updateImageView` are used, because they read
 * `binding`.
 */
class ImageUploadView : BaseUploadView, GridImageContainer.OnImageKeeperChanged, UploadRestCallback {

    /**
     * Ids of the two bottom-dialog entries, dispatched in `onImageKeeperAddClicked`.
     */
    companion object {
        private const val ATTACH_CAMERA = 0
        private const val ATTACH_ALBUM = 1
    }

    /**
     * Assigned only in `createView`, so reading it earlier throws; `onImageDeleteEvent` checks for
     * this.
     */
    private lateinit var binding: LayoutImageUploadViewBinding

    /**
     * Built on first use and reused for every later add click.
     */
    private var mediaBottomDialog: BottomDialog? = null

    // 需要上传的图片数（多线程）
    @Volatile
    private var needUploadCount = 0

    // 最多上传图片数
    private var attachmentNumLimit = 9

    // 单个图片大小限制
    private var limitPerSize = 5 * 1024 * 1024

    /**
     * Keyed by random ints. The same key is set as the upload request id so the callbacks can find
     * the entry again. The map is passed by reference to `imageShowcase`.
     */
    private var imageMap: LinkedHashMap<Int, AttachmentDTO> = LinkedHashMap()

    /**
     * Passed to `ImageViewerActivity` and compared with `DeleteImageEvent.deleteFlag`.
     */
    private var deleteFlag = hashCode()//删除事件的标识，相同时才刷新

    // 图片图册合集容器
    var imageValues: List<AttachmentDTO>?
        set(value) {
            imageMap.clear()
            if (value != null) {
                for (dto in value) {
                    imageMap[UUID.randomUUID().hashCode()] = dto
                }
            }
            updateImageView()
        }
        get() = binding.imageShowcase.realImageMap.values.filter { isUploaded(it) }

    constructor(activity: BaseFragmentActivity, parent: ViewGroup) : super(activity, parent)

    constructor(fragment: BaseFragment, parent: ViewGroup) : super(
        fragment,
        parent
    )

    /**
     * `binding` must exist before the showcase is given the map and before `defaultLayoutParams`
     * reads `binding.root`.
     */
    override fun createView(): View {
        binding = LayoutImageUploadViewBinding.inflate(LayoutInflater.from(context), parent, false)
        // Sizes the add tile to one grid cell, so an empty form shows a single cell-sized tile.
        binding.mediaTypeChooser.layoutParams = defaultLayoutParams

        // Registers this view as the `OnImageKeeperChanged` listener, so grid changes reach
        // `onImageKeeperChanged`.
        binding.imageShowcase.setImageMap(imageMap, this)
        updateLimitHint()

        initListeners()

        return binding.root
    }


    /**
     * Binds a touch listener to the preview of each of the first N grid children, where N is the
     * current map size.
     */
    private fun refreshImageClick() {
        var attachmentDTOS = ArrayList<AttachmentDTO>(binding.imageShowcase.realImageMap.values)
        if (attachmentDTOS.isNotEmpty()) {
            val size = attachmentDTOS.size
            for (i in 0 until size) {
                val childAt = binding.imageShowcase.getChildAt(i)
                // Every event is consumed. Only ACTION_DOWN opens the viewer, with tapped index
                // `i` as the start position.
                childAt.findViewById<View>(R.id.preview).setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        // Rebuilt on each tap so the viewer sees the map as it is now, not as it
                        // was when the listener was bound.
                        attachmentDTOS = ArrayList(binding.imageShowcase.realImageMap.values)
                        val currentSize = attachmentDTOS.size
                        val images = ArrayList<Image>()
                        for (index in 0 until currentSize) {
                            val dto = attachmentDTOS[index]
                            val contentUri = dto.contentUri
                            val contentUrl = dto.contentUrl
                            val image = Image()
                            image.fileName = dto.fileName
                            image.uri = contentUri
                            image.needCompress = AttachmentUtils.isNeedCompress(dto)
                            // A remote URL wins over a local URI; entries with neither are
                            // skipped.
                            if (!TextUtils.isEmpty(contentUrl)) {
                                image.urlPath = contentUrl
                                images.add(image)
                            } else if (!TextUtils.isEmpty(contentUri)) {
                                image.urlPath = contentUri
                                images.add(image)
                            }
                        }
                        ImageViewerActivity.activeActivity(
                            childAt.context,
                            images,
                            i,
                            2,
                            true,
                            deleteFlag
                        )
                        true
                    } else {
                        true
                    }
                }
            }
        }
    }

    /**
     * The `isRegistered` guard stops a second `register` call, which EventBus rejects, if the view
     * is created again.
     */
    private fun initListeners() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.mediaTypeChooser.setOnClickListener(object : MildClickListener() {
            override fun onMildClick(view: View?) {
                binding.tvTitle.requestFocus()
                onImageKeeperAddClicked()
            }
        })
    }

    private fun getAttachmentDTO(image: Image?): AttachmentDTO {
        val attachment = AttachmentDTO()
        if (image != null) {
            val path = image.urlPath
            if (URLUtil.isNetworkUrl(path)) {
                attachment.contentUrl = path
                attachment.contentUri = image.uri
            } else {
                attachment.contentUri = path
            }
            attachment.fileName = image.fileName
            AttachmentUtils.setNeedCompress(attachment, image.needCompress)
        }
        attachment.contentType = PostContentType.IMAGE.code

        return attachment
    }

    /**
     * 上传图片
     */
    private fun uploadImage() {
        // Recounted from zero on each call. With 3 pending entries the counter reaches 3, and the
        // third callback to finish brings it to 0 and triggers the refresh.
        synchronized(this) { needUploadCount = 0 }
        val realImageMap = binding.imageShowcase.realImageMap
        // Pending entries are gathered first, then a request is issued for each one.
        val imagesNeedUpload: MutableMap<Int, AttachmentDTO> = LinkedHashMap()
        for ((key, value) in realImageMap) {
            if (!isUploaded(value)) {
                imagesNeedUpload[key] = value
            }
        }
        for ((key, value) in imagesNeedUpload) {
            synchronized(this) { needUploadCount++ }
            // Called once per request, so the indicator is shown again for each upload started.
            showProgress(context.getString(R.string.uploading_1))
            val request = UploadRequest(context, value.contentUri, this)
            request.setNeedCompress(AttachmentUtils.isNeedCompress(value))
            // Lets `onUploadComplete` and `onUploadFailed` find the entry via `request.id`.
            request.id = key
            request.call()
        }
    }

    /**
     * Returns false for a null DTO or a null `contentUri`.
     */
    private fun isUploaded(attachmentDTO: AttachmentDTO?): Boolean {
        return attachmentDTO?.contentUri?.startsWith("cs://") ?: false
    }

    /**
     * 更新图片数量提示
     */
    private fun updateLimitHint() {
        // Shows the current count against the limit, for example 3 and 9.
        binding.tvCountLimit.text = context.getString(
            R.string.form_count_limit,
            imageCount,
            attachmentNumLimit
        )
    }

    /**
     * Null or empty input is ignored. Otherwise `uploadImage` uploads every unuploaded entry in
     * the grid, not only the ones just added.
     */
    private fun addImages(resPathList: ArrayList<Image>?) {
        if (!resPathList.isNullOrEmpty()) {
            for (image in resPathList) {
                imageMap[UUID.randomUUID().hashCode()] = getAttachmentDTO(image)
            }
            uploadImage()
        }
    }

    /**
     * Splits the usable width into four square cells with three 4dp gaps. Example: width 1080px,
     * no margins or padding, density 3 gives 1080 − 36 = 1044, and 1044 / 4 = 261px per side.
     * Integer division drops any remainder.
     */
    private val defaultLayoutParams: LinearLayout.LayoutParams
        get() {
            val layoutParams = binding.root.layoutParams
            var margin = 0
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                margin = layoutParams.leftMargin + layoutParams.rightMargin
            }
            // 四列图片，列间距 4dp
            val width = DensityUtils.displayWidth(context) - margin -
                    binding.root.paddingLeft - binding.root.paddingRight -
                    DensityUtils.dp2px(
                        context,
                        4f
                    ) * 3
            val imageWidth = (width / 4)
            return LinearLayout.LayoutParams(imageWidth, imageWidth)
        }

    private val imageCount: Int
        get() = binding.imageShowcase.realMapSize

    // 刷新图片列表
    private fun updateImageView() {
        binding.imageShowcase.notifyImageChanged()
        updateLimitHint()
        // Listeners are rebound after the grid rebuilds its children.
        refreshImageClick()
        binding.imageShowcase.visibility = View.VISIBLE
        binding.mediaTypeChooser.visibility = View.GONE
        // With no images the grid is hidden and only the add tile shows.
        if (imageCount == 0) {
            binding.mediaTypeChooser.visibility = View.VISIBLE
            binding.imageShowcase.visibility = View.GONE
        }
        // Runs on every refresh, including the refresh after uploads finish.
        callback?.onChangeList()
    }

    override fun onImageKeeperChanged() {
        updateImageView()
    }

    /**
     * 拍照
     */
    private fun launchCamera() {
        // The same limit check as the album path; at the limit a toast shows instead.
        if (imageCount < attachmentNumLimit) {
            try {
                val intent = Intent()
                intent.setClass(context, ZlCameraActivity::class.java)
                startCameraResult.launch(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                ToastManager.show(context, R.string.no_camera_apps)
            }
        } else {
            ToastManager.showToastShort(
                context,
                context.getString(
                    R.string.forum_attach_picture_num,
                    attachmentNumLimit
                )
            )
        }
    }

    /**
     * Registered when the object is constructed. It needs `RESULT_OK` and a non-null intent, then
     * wraps the `output_path` extra in one `Image`.
     */
    private val startCameraResult =
        registerForActivityResult(StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                val resList = ArrayList<Image>()
                resList.add(Image(result.data?.getStringExtra("output_path")))
                addImages(resList)
            }
        }
    internal val requestCameraPermissionResult = registerForActivityResult(
        RequestMultiplePermissions()
    ) { map: Map<String, Boolean> ->
        var allGranted = true
        // Every permission in `PERMISSION_CAMERA` must be granted, and a key missing from the
        // result counts as denied.
        for (s in PermissionUtils.PERMISSION_CAMERA) {
            allGranted = allGranted and (map[s] == true)
        }
        if (allGranted) {
            launchCamera()
        } else {
            // Code 4 is the same camera code passed to `alertRequestPermissions`.
            showPermissionDialog(4)
        }
    }

    /**
     * 启动图库
     */
    private fun launchAlbum() {
        // Asks only for the remaining slots; for example, limit 9 with 3 present requests 6.
        val currentSize = imageCount
        if (currentSize < attachmentNumLimit) {
            val intent = Intent()
            intent.setClass(context, ImageChooserActivity::class.java)
            intent.putExtra(
                "img_request_num",
                attachmentNumLimit - currentSize
            )
            // Passes the per-image limit of 5 × 1024 × 1024 bytes.
            intent.putExtra("img_size_limit", limitPerSize)
            startAlbumResult.launch(intent)
        } else {
            ToastManager.showToastShort(
                context,
                context.getString(
                    R.string.forum_attach_picture_num,
                    attachmentNumLimit
                )
            )
        }
    }

    private val startAlbumResult = registerForActivityResult(
        StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing `files` extra gives null, which `addImages` ignores.
            val resList = result.data?.getParcelableArrayListExtra<Image>("files")
            addImages(resList)
        }
    }
    internal val requestAlbumPermissionResult = registerForActivityResult(
        RequestMultiplePermissions()
    ) { requestResult: Map<String, Boolean> ->
        var allRequestSuccess = true
        // Checks only the keys that came back, so an empty result counts as granted and opens the
        // album.
        for (requestPermission in requestResult.keys) {
            allRequestSuccess = allRequestSuccess and (requestResult[requestPermission] == true)
        }
        if (allRequestSuccess) {
            launchAlbum()
        } else {
            showPermissionDialog(2)
        }
    }

    /**
     * Album is listed before camera. If a permission is missing, an explanation dialog runs before
     * the system request; otherwise the source opens directly.
     */
    override fun onImageKeeperAddClicked() {
        if (mediaBottomDialog == null) {
            val entries: MutableList<BottomDialogItem> = ArrayList()
            entries.add(
                BottomDialogItem(
                    ATTACH_ALBUM,
                    R.string.picture_album
                )
            )
            entries.add(
                BottomDialogItem(
                    ATTACH_CAMERA,
                    R.string.picture_camera
                )
            )
            mediaBottomDialog = BottomDialog(
                context, entries
            ) { item ->
                when (item?.id) {
                    ATTACH_CAMERA -> if (!PermissionUtils.hasPermissionForCamera(context)) {
                        alertRequestPermissions(
                            intArrayOf(
                                4
                            )
                        ) {
                            requestCameraPermissionResult.launch(
                                PermissionUtils.PERMISSION_CAMERA
                            )
                        }
                    } else {
                        launchCamera()
                    }
                    ATTACH_ALBUM -> if (!PermissionUtils.hasPermissionForStorage(context)) {
                        alertRequestPermissions(
                            intArrayOf(
                                2
                            )
                        ) {
                            requestAlbumPermissionResult.launch(
                                PermissionUtils.getStoragePermissionsArray()
                            )
                        }
                    } else {
                        launchAlbum()
                    }
                }
            }
        }
        mediaBottomDialog!!.show()
    }


    /**
     * The dialog cannot be cancelled, so one of the two buttons must be pressed. `permissionCodes`
     * must be non-empty, because the negative button reads index 0.
     */
    private fun alertRequestPermissions(
        permissionCodes: IntArray,
        onCallback: () -> Unit
    ) {
        AlertDialog.Builder(context)
            .setTitle(PermissionUtils.getRequestPermissionTitle(permissionCodes))
            .setMessage(PermissionUtils.getRequestPermissionMsg(permissionCodes))
            .setCancelable(false)
            .setPositiveButton("好的") { _, _ ->
                onCallback()
            }
            .setNegativeButton("暂时不要") { _, _ ->
                activity?.apply {
                    PermissionUtils.showPermissionDialog(R.string.flavor_app_name, this, permissionCodes[0])
                }
                fragment?.apply {
                    PermissionUtils.showPermissionDialog(R.string.flavor_app_name, this.activity, permissionCodes[0])
                }
            }
            .show()
    }


    /**
     * Unregisters before the base cleanup, so delete events stop reaching a destroyed view.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onUploadComplete(
        request: UploadRequest,
        response: UploadRestResponse?
    ) {
        val uploadedUri: UploadedUri? = response?.response
        if (uploadedUri == null) {
            imageMap.remove(request.id)
        } else {
            val attachment = imageMap[request.id]
            if (attachment != null) {
                attachment.contentType = PostContentType.IMAGE.code
                attachment.contentUrl = uploadedUri.url
                attachment.contentUri = uploadedUri.uri
            }
        }
        // The decrement and the zero check share the lock, so exactly one callback, the last to
        // finish, runs the refresh.
        synchronized(this) {
            needUploadCount--
            if (needUploadCount == 0) {
                hideProgress()
                updateImageView()
            }
        }
    }


    /**
     * Failure drops the image; `errDesc` is not used.
     */
    override fun onUploadFailed(request: UploadRequest, errDesc: String?) {
        imageMap.remove(request.id)
        synchronized(this) {
            needUploadCount--
            if (needUploadCount == 0) {
                hideProgress()
                updateImageView()
            }
        }
    }

    /**
     * Runs on the main thread. The flag match limits it to viewers opened by this instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImageDeleteEvent(event: DeleteImageEvent) {
        if (event.deleteFlag == deleteFlag) {
            // `updateImageView` needs `binding`, so an event arriving before `createView` is
            // ignored.
            if (::binding.isInitialized) {
                // The map is rebuilt from the images the viewer kept. The entries get new keys and
                // pass through `getAttachmentDTO` again.
                imageMap.clear()
                event.images?.filterNotNull()?.forEach {
                    imageMap[UUID.randomUUID().hashCode()] = getAttachmentDTO(it)
                }
                updateImageView()
            }
        }
    }
}
