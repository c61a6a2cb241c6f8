/*
 * Hosts a drawing board over a picture: it decodes icon bitmaps from ThisUtils into the GL image
 * view, lets the user pick a background from a three-column grid, draw over it, and export the
 * result to the media store. The fields type and checkPos steer initBackground. Mode 2 wires the
 * grid's click listener; mode 3 loads the icon at checkPos and shows the drawing tools. Each time
 * a new bitmap is set, updateImgSize is posted so the image, sticker and crop views share one size
 * fitted to the frame. Saving runs through the ad-close callback, then a permission request, then
 * a background thread.
 */
package com.privivik.three.board.activity

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.privivik.three.board.R
import com.privivik.three.board.ad.AdActivity
import com.privivik.three.board.adapter.GraffitiColorAdapter
import com.privivik.three.board.adapter.IconAdapter
import com.privivik.three.board.decoration.GridSpaceItemDecoration
import com.privivik.three.board.util.ImageUtils
import com.privivik.three.board.util.MyPermissionsUtils
import com.privivik.three.board.util.ThisUtils
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.zero.magicshow.common.base.MagicBaseView
import kotlinx.android.synthetic.main.activity_picture_editor.*
import org.jetbrains.anko.startActivity

class PictureEditorActivity : AdActivity() {

    companion object {

        private const val paramsPath = "paramsPath"

        private const val paramsType = "type"

        /**
         * Passes the path and type as extras under the companion's keys; a null context starts
         * nothing.
         */
        @JvmStatic
        fun show(context: Context?, path: String, type: Int) {
            context?.let {
                context.startActivity<PictureEditorActivity>(paramsPath to path,
                        paramsType to type)
            }
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_picture_editor
    }

    private lateinit var adapter: IconAdapter

    private var path: String? = null

    private var type = -1

    private var checkPos = -1

    /**
     * checkPos is read under its own key with a default of 0, so a launch through show, which
     * passes only the path and type, starts with checkPos 0.
     */
    override fun init() {
        type = intent.getIntExtra("type", 0)
        checkPos = intent.getIntExtra("checkPos", 0)
        topBar.setTitle("画板")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        // The save button only shows a video ad; saving itself starts from adCloseCallBack.
        topBar.addRightTextButton("保存", R.id.top_bar_right_image).setOnClickListener { showVideoAd() }
        topBar.setTitle("画板")
        adapter = IconAdapter(ThisUtils.getIcon())
        // The first icon is the initial picture, so the board opens on it before the user picks
        // anything.
        var bitMap = BitmapFactory.decodeResource(resources, ThisUtils.getIcon()[0])


        magic_image.setImageBitmap(bitMap)
        magic_image.setGLScaleType(MagicBaseView.ScaleType.FIT_XY)
        magic_image.setZOrderOnTop(false)
        // Deferred with post so the frame's size is read later on the UI message queue rather than
        // during init, when it may still be zero.
        fl_picture_editor.post {
            updateImgSize(bitMap.width, bitMap.height)
        }

        recycler_background.layoutManager = GridLayoutManager(mActivity, 3)
        recycler_background.addItemDecoration(GridSpaceItemDecoration(
                3,
                QMUIDisplayHelper.dp2px(mActivity, 10), QMUIDisplayHelper.dp2px(mActivity, 10)))
        recycler_background.adapter = adapter
        // initBackground slides the grid panel in, and the slideOut just below then runs on the
        // same panel, in that order.
        initBackground()

        slideOut(rl_background)

        showSecondPageAd_TwoBanner(bannerView, bannerView2)
    }

    /**
     * After the ad closes, the permission is requested and save runs only from the granted
     * callback.
     */
    override fun adCloseCallBack() {
        super.adCloseCallBack()

        MyPermissionsUtils.requestPermissionsTurn(this, object : MyPermissionsUtils.HavePermissionListener {
            override fun havePermission() {
                save()
            }
        }, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
    }


    /**
     * Reached only from the grid click in mode 2, after type has been set to 3, so it reloads
     * through initBackground.
     */
    private fun initView(){
        if (type==2 || type==3){
            initBackground()
        }
    }

    private fun initBackground() {
        slideIn(rl_background)
        if (type == 2) {
            // Grid positions map as follows: 0 shows the first icon directly, 1 closes the screen,
            // and any higher position switches to mode 3 with checkPos = position - 2. For
            // example, tapping position 4 loads icon index 2.
            adapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    var bitmap: Bitmap? = null
                    if (position == 0) {
                        bitmap = BitmapFactory.decodeResource(this@PictureEditorActivity.resources, ThisUtils.getIcon()[position])
                    } else if (position == 1) {
                        finish()
                        return
                    } else {
                        type = 3
                        checkPos = position - 2
                        initView()
                    }
                    // bitmap is non-null only for position 0, because the mode 3 branch has
                    // already loaded its own bitmap inside initView.
                    if (bitmap != null) {
                        magic_image.setGLScaleType(MagicBaseView.ScaleType.FIT_XY)

                        magic_image.setImageBitmap(bitmap)
                        magic_image.setZOrderOnTop(false)

                        fl_picture_editor.post {
                            updateImgSize(bitmap.width, bitmap.height)
                        }
                        crop_image.setImageBitmap(bitmap)
                    }

                }

            })
        }else if (type==3){
            val bitmap = BitmapFactory.decodeResource(this.resources, ThisUtils.getIcon()[checkPos])
            magic_image.setGLScaleType(MagicBaseView.ScaleType.FIT_XY)

            magic_image.setImageBitmap(bitmap)
            magic_image.setZOrderOnTop(false)
            crop_image.setImageBitmap(bitmap)
            // Forces the GL view to redraw with the new bitmap; the mode 2 branch does not call
            // this.
            magic_image.refreshDisplay()
            fl_picture_editor.post {
                updateImgSize(bitmap.width, bitmap.height)
            }
        }
        //设置涂抹
        initGraffiti()
    }

    /**
     * Each call sets the listeners again and builds a new color adapter, so calling it repeatedly
     * replaces the earlier handlers instead of stacking them.
     */
    private fun initGraffiti(){
        if (type == 3) {
            // In mode 3 the cancel button is hidden, so leaving the drawing tools back to the grid
            // is only possible outside that mode.
            cancel_graffiti.visibility = View.INVISIBLE
        }
        graffiti_view.visibility = View.VISIBLE
        rl_graffiti.visibility = View.VISIBLE
        cancel_graffiti.setOnClickListener {
            slideOut(rl_graffiti)
            slideIn(rl_background)
            // Returning to mode 2 and calling initBackground again re-registers the grid listener
            // and rebuilds the drawing controls.
            type = 2
            initBackground()
        }
        // White matches entry 0 of getColor, so the initial pen color lines up with the first
        // swatch.
        graffiti_view.setColor(Color.WHITE)
        val graffitiColorAdapter = GraffitiColorAdapter(getColor())
        graffitiColorAdapter.setOnItemClickListener { adapter, view, position ->
            if (graffitiColorAdapter.updateCheckPosition(position)) {
                graffiti_view.setColor(graffitiColorAdapter.getItem(position))
            }
        }
        recycler_graffiti.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        (recycler_graffiti.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler_graffiti.adapter = graffitiColorAdapter

        ib_graffiti_rubber.setOnClickListener {
            ib_graffiti_rubber.isSelected = !ib_graffiti_rubber.isSelected
            graffiti_view.setEraser(ib_graffiti_rubber.isSelected)
            // The bar's progress is stored as the width minus 5, so switching tools shows the
            // active tool's width. For example, an eraser width of 20 sets progress to 15, and the
            // label then reads 20.
            seek_bar_graffiti.progress = (if (ib_graffiti_rubber.isSelected) {
                ib_graffiti_rubber.setColorFilter(ContextCompat.getColor(this, R.color
                        .colorPrimary))
                graffiti_view.eraserWidth
            } else {
                ib_graffiti_rubber.setColorFilter(Color.parseColor("#CCCCCC"))
                graffiti_view.graffitiWidth
            }).toInt() - 5
        }

        seek_bar_graffiti.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Adds back the offset of 5, so a progress of 0 is shown as a width of 5.
                tv_graffiti_size.text = ("粗细：" + (progress + 5))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // The width is applied only when the drag ends, to whichever tool is active, as
            // progress + 5 in Float.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (graffiti_view.isEraser) {
                    graffiti_view.eraserWidth = seek_bar_graffiti.progress + 5.toFloat()
                } else {
                    graffiti_view.graffitiWidth = seek_bar_graffiti.progress + 5.toFloat()
                }
            }

        })
    }

    /**
     * Returns 21 colors: white, then black, then the 19 parsed hex strings in array order. The
     * swatch positions follow this order.
     */
    private fun getColor(): ArrayList<Int> {
        val colors = arrayListOf<Int>()
        colors.add(Color.WHITE)
        colors.add(Color.BLACK)
        val colorStr = arrayOf("#f44336", "#e91e63", "#9c27b0", "#673ab7", "#3f51b5", "#2196f3", "#03a9f4", "#00bcd4",
                "#009688", "#4caf50", "#8bc34a", "#cddc39", "#ffeb3b", "#ffc107", "#ff9800", "#ff5722", "#795548",
                "#9e9e9e", "#607d8b")
        for (i in 0 until colorStr.size) {
            colors.add(Color.parseColor(colorStr[i]))
        }
        return colors
    }

    /**
     * Merges the drawn layer into the displayed bitmap, passes the result on to the crop view,
     * then clears and hides the drawing layer.
     */
    private fun sureApplyGraffiti() {
        var paintBit = graffiti_view.getPaintBit()
        var combineBitmap = ImageUtils.combineBitmap(magic_image.bitmap, paintBit)
        magic_image.setImageBitmap(combineBitmap)

        magic_image.refreshDisplay()
        crop_image.setImageBitmap(magic_image.getBitmap())
        graffiti_view.reset()
        graffiti_view.visibility = View.GONE
    }

    /**
     * Plays a 200 ms slide from bottom to top; the listener's callbacks do nothing.
     */
    fun slideIn(view: View) {
        QMUIViewHelper.slideIn(view, 200, object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        }, true, QMUIDirection.BOTTOM_TO_TOP)
    }

    /**
     * The mirror of slideIn, sliding from top to bottom over 200 ms.
     */
    fun slideOut(view: View) {
        QMUIViewHelper.slideOut(view, 200, object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        }, true, QMUIDirection.TOP_TO_BOTTOM)
    }

    /**
     * Fits the image's aspect ratio inside the frame. For example, an image of 1000x500 (ratio 2)
     * in an 800x1000 frame (ratio 0.8) is wider, so it becomes 800x400. An image of 500x1000
     * (ratio 0.5) is taller, so it becomes 500x1000.
     */
    fun updateImgSize(width: Int, height: Int) {
        //# 更新长宽
        val layoutParams: ViewGroup.LayoutParams = magic_image.layoutParams
        val scaleRealImg: Float = width.toFloat() / height
        if (scaleRealImg > fl_picture_editor.width.toFloat() / fl_picture_editor.height) {
            layoutParams.width = fl_picture_editor.width
            layoutParams.height = (fl_picture_editor.width / scaleRealImg).toInt()
        } else {
            layoutParams.width = (fl_picture_editor.height * scaleRealImg).toInt()
            layoutParams.height = fl_picture_editor.height
        }
        magic_image.layoutParams = layoutParams

        // The sticker and crop views receive the same size, so the layers stay aligned when save
        // combines them.
        val skp: ViewGroup.LayoutParams = sticker_view.layoutParams
        skp.width = layoutParams.width
        skp.height = layoutParams.height
        sticker_view.layoutParams = skp

        val cp: ViewGroup.LayoutParams = crop_image.layoutParams
        cp.width = layoutParams.width
        cp.height = layoutParams.height
        crop_image.layoutParams = cp
    }

    private fun save() {
        showLoadingC("保存中...")
        // The sticker view is locked before capture, so it is no longer edited while its pixels
        // are copied.
        sticker_view.setLocked(true)

        // 合成图片与贴纸后存入相册
        Thread {
            // The sticker layer is rendered at its own size into an ARGB bitmap and merged over
            // the image bitmap. The merged image is inserted into the gallery under the title
            // "picture", and the screen then closes on the UI thread.
            val stickerBitmap = Bitmap.createBitmap(sticker_view.width, sticker_view.height, Bitmap.Config.ARGB_8888)
            sticker_view.draw(Canvas(stickerBitmap))
            val bitmap = ImageUtils.combineBitmap(magic_image.bitmap, stickerBitmap)
            MediaStore.Images.Media.insertImage(contentResolver, bitmap, "picture", null)
            runOnUiThread { finish() }
        }.start()
    }
}
