/*
 * Runs a record-and-review cycle on Camera2. onResume waits for the TextureView's surface, and
 * openCamera then checks permissions, picks the camera by lensFacing, sizes the streams and opens
 * the device; onOpened starts a preview-only session. The record button alternates between
 * startRecording, which configures the MediaRecorder and rebuilds the session with its surface,
 * and stopRecording, which stops and resets the recorder, returns to preview and loops the new
 * file in videoPlayer. Camera objects live from openCamera until closeCamera, which runs from
 * onPause and on a lens switch. All camera callbacks run on the main-thread handler, the same
 * thread as the button handlers.
 */
package taldarel.shared.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.VideoView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import java.io.File

import com.taldarel.R

// A full-screen dialog that records a video with the device camera (Camera2 preview, MediaRecorder into
// nextVideoAbsolutePath), plays it back for review and leaves loading, playing and uploading to its subclasses
abstract class VideoRecordFragment : DialogFragment() {

    /**
     * This class itself sets Recording, Reviewing and Saving; subclasses decide what each state
     * shows.
     */
    enum class ViewState { Loading, Recording, Playing, Reviewing, Saving }

    /**
     * The setter lives in subclasses and is the place where views are shown or hidden; this class
     * assigns it from the button handlers and stopRecording.
     */
    abstract var viewState: ViewState

    /**
     * These views are bound in onCreateView, and reading any of them before that throws
     * UninitializedPropertyAccessException; closeCamera reads recordButton.
     */
    lateinit var textureView: AutoFitTextureView
    lateinit var videoPlayer: VideoView
    lateinit var overlayPlayer: VideoView
    lateinit var recordButton: Button
    lateinit var cameraDirectionButton: Button
    lateinit var deleteButton: Button
    lateinit var overlayButton: Button
    lateinit var recordNewButton: Button
    lateinit var uploadButton: Button
    lateinit var loadingSpinner: ProgressBar

    // The file of the last recording
    var nextVideoAbsolutePath: String? = null

    // A Surface.ROTATION_* value, kept up to date by the orientation listener
    var orientationRotation = Surface.ROTATION_0

    /**
     * Created and enabled in onActivityCreated and disabled in onDestroyView.
     */
    private var orientationListener: VideoRecordFragmentOrientationListener? = null
    /**
     * Set once the preview surface exists; startSession and startRecording do nothing while it is
     * null.
     */
    private var previewTexture: SurfaceTexture? = null
    /**
     * Set in onOpened and cleared on disconnect, on error and in closeCamera.
     */
    private var cameraDevice: CameraDevice? = null
    /**
     * Replaced by each startSession, which closes the previous session first.
     */
    private var captureSession: CameraCaptureSession? = null
    /**
     * A new recorder is made on each openCamera and released in closeCamera; stopRecording resets
     * it so that it can be configured again.
     */
    private var mediaRecorder: MediaRecorder? = null
    /**
     * Chooses what the record button does; it becomes true only after the record session is
     * configured and the recorder has started.
     */
    private var isRecording = false
    /**
     * Flipped by the camera direction button; it picks the camera id in openCamera and the sign of
     * the orientation hint.
     */
    private var lensFacing = CameraCharacteristics.LENS_FACING_BACK
    /**
     * In degrees, read in openCamera; 0 when the camera does not report it.
     */
    private var sensorOrientation = 0
    /**
     * 640x480 stays in use when the camera offers no matching 4:3 size.
     */
    private var videoSize = Size(640, 480)
    private var previewSize = videoSize
    // the camera reports on the main thread
    private val handler = Handler(Looper.getMainLooper())

    abstract fun uploadVideo()

    abstract fun toggleOverlayVideo()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so that the full-screen theme applies to
        // it.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_video_record, container, false)
        textureView = view.findViewById(R.id.textureView)
        videoPlayer = view.findViewById(R.id.videoPlayer)
        overlayPlayer = view.findViewById(R.id.overlayPlayer)
        recordButton = view.findViewById(R.id.recordButton)
        cameraDirectionButton = view.findViewById(R.id.cameraDirectionButton)
        deleteButton = view.findViewById(R.id.deleteButton)
        overlayButton = view.findViewById(R.id.overlayButton)
        recordNewButton = view.findViewById(R.id.recordNewButton)
        uploadButton = view.findViewById(R.id.uploadButton)
        loadingSpinner = view.findViewById(R.id.loadingSpinner)

        recordButton.setOnClickListener { if (isRecording) stopRecording() else startRecording() }
        cameraDirectionButton.setOnClickListener {
            // Closing and reopening lets openCamera pick the camera with the new lensFacing; the
            // recorder is released and made anew, and isRecording goes back to false.
            lensFacing = if (lensFacing == CameraCharacteristics.LENS_FACING_BACK) CameraCharacteristics.LENS_FACING_FRONT
                else CameraCharacteristics.LENS_FACING_BACK
            closeCamera()
            openCamera()
        }
        deleteButton.setOnClickListener {
            videoPlayer.stopPlayback()
            // The recording is removed from the cache directory and the path is cleared before the
            // camera takes over again.
            nextVideoAbsolutePath?.let { File(it).delete() }
            nextVideoAbsolutePath = null
            viewState = ViewState.Recording
        }
        recordNewButton.setOnClickListener {
            // Unlike delete, this leaves the file and nextVideoAbsolutePath as they are until the
            // next recording sets a new path.
            videoPlayer.stopPlayback()
            viewState = ViewState.Recording
        }
        uploadButton.setOnClickListener {
            // The spinner and the Saving state are set before uploadVideo, so the subclass starts
            // from that state.
            loadingSpinner.visibility = View.VISIBLE
            viewState = ViewState.Saving
            uploadVideo()
        }
        overlayButton.setOnClickListener { toggleOverlayVideo() }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The listener needs the activity, so it is made here and not in onCreateView.
        orientationListener = VideoRecordFragmentOrientationListener(this, requireActivity()).apply { enable() }
    }

    override fun onResume() {
        super.onResume()
        // The camera opens once the preview can be shown
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
                previewTexture = texture
                openCamera()
            }
            override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}
            // Returning true lets the TextureView release the SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(texture: SurfaceTexture) = true
            override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
        }
        // When the surface already exists, for example on a resume that keeps the view, the
        // available callback does not fire again, so the camera is opened here.
        textureView.surfaceTexture?.let {
            previewTexture = it
            openCamera()
        }
    }

    override fun onPause() {
        // The camera and recorder are released before the fragment pauses, so another app can use
        // the camera.
        closeCamera()
        super.onPause()
    }

    override fun onDestroyView() {
        orientationListener?.disable()
        super.onDestroyView()
    }

    /**
     * The camera and microphone permissions are checked at runtime just below, before openCamera
     * is reached.
     */
    @SuppressLint("MissingPermission")
    private fun openCamera() {
        val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        if (permissions.any { ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED }) {
            // once they are granted, onResume opens the camera
            requestPermissions(permissions, REQUEST_VIDEO_PERMISSIONS)
            return
        }
        val manager = requireContext().getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // The first camera facing lensFacing is used; if there is none, the method returns and the
        // preview stays empty.
        val cameraId = manager.cameraIdList.firstOrNull {
            manager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == lensFacing
        } ?: return
        val characteristics = manager.getCameraCharacteristics(cameraId)
        sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
        val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
        // If no size fits chooseSize, the previous videoSize is kept.
        videoSize = map?.getOutputSizes(MediaRecorder::class.java)?.let(::chooseSize) ?: videoSize
        // The preview uses its own 4:3 size, or falls back to the videoSize just chosen.
        previewSize = map?.getOutputSizes(SurfaceTexture::class.java)?.let(::chooseSize) ?: videoSize
        // The size is passed height first: a 640x480 preview gives setAspectRatio(480, 640).
        textureView.setAspectRatio(previewSize.height, previewSize.width)
        mediaRecorder = MediaRecorder()

        // The callbacks arrive on handler, so they share the main thread with the buttons.
        manager.openCamera(cameraId, object : CameraDevice.StateCallback() {
            override fun onOpened(camera: CameraDevice) {
                cameraDevice = camera
                // This is a preview-only session, with no extra surfaces and nothing to run once
                // it is configured.
                startSession(CameraDevice.TEMPLATE_PREVIEW, emptyList()) {}
            }
            override fun onDisconnected(camera: CameraDevice) {
                // After a disconnect or an error the device is closed and cleared, so startSession
                // and startRecording do nothing until openCamera runs again.
                camera.close()
                cameraDevice = null
            }
            override fun onError(camera: CameraDevice, error: Int) {
                camera.close()
                cameraDevice = null
            }
        }, handler)
    }

    // A 4:3 size no wider than 1080, as MediaRecorder records it
    private fun chooseSize(sizes: Array<Size>): Size? = sizes.firstOrNull { it.width == it.height * 4 / 3 && it.width <= 1080 }

    /**
     * Every step checks for null, so this is a no-op on an unopened camera; the session closes
     * before its device, and the recorder is released last.
     */
    private fun closeCamera() {
        isRecording = false
        recordButton.setText(R.string.video_record)
        captureSession?.close()
        captureSession = null
        cameraDevice?.close()
        cameraDevice = null
        mediaRecorder?.release()
        mediaRecorder = null
    }

    // Sends the camera's frames to the preview and the given surfaces
    private fun startSession(template: Int, surfaces: List<Surface>, onConfigured: () -> Unit) {
        // When either is missing, nothing is built and onConfigured never runs.
        val camera = cameraDevice ?: return
        val texture = previewTexture ?: return
        captureSession?.close()
        // The preview stream is given previewSize, the size that openCamera chose and gave the
        // view's aspect ratio.
        texture.setDefaultBufferSize(previewSize.width, previewSize.height)
        // The preview surface always comes first; while recording, the recorder's surface follows.
        val targets = listOf(Surface(texture)) + surfaces
        val request = camera.createCaptureRequest(template).apply {
            targets.forEach { addTarget(it) }
            set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)
        }
        camera.createCaptureSession(targets, object : CameraCaptureSession.StateCallback() {
            override fun onConfigured(session: CameraCaptureSession) {
                captureSession = session
                // The repeating request keeps frames flowing to every target until the session is
                // closed or replaced.
                session.setRepeatingRequest(request.build(), null, handler)
                onConfigured()
            }
            // On failure no session is stored and onConfigured is not called, so isRecording stays
            // false.
            override fun onConfigureFailed(session: CameraCaptureSession) {}
        }, handler)
    }

    private fun startRecording() {
        // With no recorder, or no open camera and preview, the button press does nothing.
        val recorder = mediaRecorder ?: return
        if (cameraDevice == null || previewTexture == null) return
        // The file is named by the current time in milliseconds in the cache directory; the path
        // is stored now so that stopRecording can play it.
        val path = File(requireContext().cacheDir, "${System.currentTimeMillis()}.mp4").absolutePath
        nextVideoAbsolutePath = path
        val degrees = orientationRotation * 90 // ROTATION_0..ROTATION_270 are 0..3
        // MediaRecorder needs this order: sources, then output format, then file, size and
        // encoders, then prepare. For example, a back camera with sensor 90 at ROTATION_90 gets
        // (90 - 90 + 360) % 360 = 0, and a front camera with sensor 270 gets (270 + 90) % 360 = 0.
        recorder.apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setVideoSource(MediaRecorder.VideoSource.SURFACE)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setOutputFile(path)
            // 10 Mbit/s at 30 frames per second.
            setVideoEncodingBitRate(10000000)
            setVideoFrameRate(30)
            setVideoSize(videoSize.width, videoSize.height)
            setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            // the front camera's image is mirrored, so the device's rotation counts the other way
            setOrientationHint(if (lensFacing == CameraCharacteristics.LENS_FACING_FRONT) (sensorOrientation + degrees) % 360
                else (sensorOrientation - degrees + 360) % 360)
            // prepare must follow all the settings and must come before recorder.surface is read
            // below.
            prepare()
        }
        // The recorder starts only once the session feeding its surface is configured, so
        // recording begins with frames arriving.
        startSession(CameraDevice.TEMPLATE_RECORD, listOf(recorder.surface)) {
            isRecording = true
            recordButton.setText(R.string.video_stop)
            recorder.start()
        }
    }

    private fun stopRecording() {
        isRecording = false
        recordButton.setText(R.string.video_record)
        // stop() throws when the recorder has had no frames yet: then there is no video to review, and the camera stays ready
        val recorded = runCatching { mediaRecorder?.stop() }.isSuccess
        // reset returns the recorder to its initial state, so that startRecording can configure it
        // again.
        mediaRecorder?.reset()
        startSession(CameraDevice.TEMPLATE_PREVIEW, emptyList()) {}
        if (!recorded) return

        // The state switches to Reviewing before the file is loaded into the player.
        viewState = ViewState.Reviewing
        // Playback loops until delete or record new stops it.
        videoPlayer.setOnPreparedListener { it.isLooping = true }
        videoPlayer.setVideoPath(nextVideoAbsolutePath)
        videoPlayer.start()
    }

    companion object {
        /**
         * The request code sent with the camera and microphone permission request.
         */
        private const val REQUEST_VIDEO_PERMISSIONS = 1
    }
}
