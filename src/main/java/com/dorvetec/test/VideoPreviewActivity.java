/*
 * Shows a template's rendered video and lets the user replace the template's photos, then exports
 * a new video with FFmpeg. On launch it plays output.mp4 from the template folder (folderPath +
 * baseName) and starts PrepareTask. PrepareTask reads python.json from that folder, fills the
 * image lists, and then calls buildFfmpegArgs to assemble the command once. The user picks photos
 * and taps Next, which crops every image with UCrop. After the last crop result arrives,
 * runFfmpegExport runs the stored arguments in the background, posting ProgressEvents to the donut
 * view over EventBus, and on success opens VideoResultActivity.
 */
package com.dorvetec.test;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.dorvetec.test.GWESJTRY.AddImagesAdapter;
import com.dorvetec.test.gallery.Photo;
import com.dorvetec.test.input.MediaInput;
import com.dorvetec.test.input.StaticInput;
import com.dorvetec.test.model.ImageItem;
import com.dorvetec.test.video.common.ProgressEvent;
import com.dorvetec.test.util.storage.StoragePaths;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lyrical.videostatusmaker.photovideomaker.R;
import com.yalantis.ucrop.UCrop;

import tasks.BackgroundTask;
import tasks.TaskRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoPreviewActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_next)
    TextView txtNext;
    @BindView(R.id.videoplayer)
    JZVideoPlayerStandard videoplayer;

    /**
     * Filled by buildFfmpegArgs from the "static_inputs" section, one entry per element, with each
     * path resolved inside the template folder.
     */
    public ArrayList<StaticInput> staticInputs = new ArrayList<>();
    /**
     * Holds one MediaInput per "images" entry in JSON order, plus one trailing "text" entry when
     * "texts" is non-empty; buildFfmpegArgs skips that text entry.
     */
    public ArrayList<MediaInput> filterInputs = new ArrayList<>();

    private AppState exportSession;
    private String folderPath;
    private String fileName;
    private String baseName;
    /**
     * Kept parallel to images: index i of both lists refers to the same template image, and this
     * list supplies the crop destination path.
     */
    private List<ImageItem> cropTargets = new ArrayList<>();

    /**
     * Backs the adapter. onActivityResult overwrites each path with a picked photo, and
     * onViewClicked crops from these paths.
     */
    private List<ImageItem> images = new ArrayList<>();
    private AddImagesAdapter imagesAdapter;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    /**
     * The "texts" array from python.json, or null when the key is absent; each object carries
     * replace_key and replaced_value.
     */
    public JSONArray textItems;
    /**
     * Set true when the export task starts; progress is posted only while it is true.
     */
    private boolean exporting = false;

    private String outputFilePath;
    @BindView(R.id.cv_export)
    DonutProgress cvExport;
    @BindView(R.id.ll_export)
    LinearLayout llExport;
    private AdView adView;
    /**
     * Parsed python.json. Every section key read in buildFfmpegArgs must exist, or getJSONArray
     * throws and the rest of the list is not built.
     */
    public JSONObject pythonConfig;

    /**
     * An empty string means there is no extra input. This choice decides between sections "r" and
     * "i", whether "o" is added, and whether audio is copied.
     */
    public String extraInputPath = "";
    public String extraStartTime = "";
    public String outputPath;

    /**
     * Built once in PrepareTask.onPostExecute and run only after every crop has returned.
     */
    private String[] ffmpegArgs;
    /**
     * Reset to zero when Next is tapped; it counts successful crop results.
     */
    private int croppedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        ButterKnife.bind(this);
        setupViews();
    }

    private void initAdView() {
        adView =  findViewById(R.id.adView);
        AdRequest adRequest =
                new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Reads the extras "fileLocation" and "name". folderPath is joined straight to baseName, so it
     * must end with a separator. baseName is the name up to its first dot, for example "love.zip"
     * gives "love". A name with no dot makes substring(0, -1) throw. Without extras nothing is set
     * up and no task starts.
     */
    private void setupViews() {
        initAdView();
        txtTitle.setText("Add Photos");
        exportSession = AppState.getInstance();
        if (getIntent().getExtras() != null) {
            folderPath = getIntent().getStringExtra("fileLocation");
            fileName = getIntent().getStringExtra("name");
            baseName = fileName.substring(0, fileName.indexOf("."));

            // For example "/x/" + "love" + "/output.mp4" gives /x/love/output.mp4, which is used
            // for both playback and the Glide thumbnail.
            File mp4OutputFile = new File(folderPath + baseName + "/output.mp4");
            imagesAdapter = new AddImagesAdapter(this, images);

            rvImages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            rvImages.setAdapter(imagesAdapter);

            videoplayer.setUp(mp4OutputFile.getAbsolutePath(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
            com.bumptech.glide.Glide.with(this)
                    .load(mp4OutputFile.getAbsolutePath())
                    .into(videoplayer.thumbImageView);
            JZVideoPlayer.setVideoImageDisplayType(JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
            videoplayer.startVideo();


            // The adapter is attached above before the task fills images, so onPostExecute can
            // refresh it.
            startPrepareTask();
        }
    }

    /**
     * Parsing and list filling run off the main thread; the results reach the UI in onPostExecute.
     */
    private void startPrepareTask() {
        new PrepareTask().execute();
    }

    // Expands the template tokens and the text replacements of the "texts" entries
    private String replaceTextPlaceholders(String command) {
        command = command.replace("{pythoncomplex}", "filter_complex");
        command = command.replace("{pythonmerge}", "alphamerge");
        command = command.replace("{pythono}", "overlay");
        command = command.replace("{pythonz}", "zoom");
        if (textItems != null) {
            for (int i = 0; i < textItems.length(); i++) {
                try {
                    JSONObject textItem = textItems.getJSONObject(i);

                    // "{folder_path}" is replaced only inside this loop, so it is expanded only
                    // when textItems has at least one entry. PrepareTask sets every replaced_value
                    // to an empty string, so unless it is changed later, each replace_key is
                    // simply removed from the command.
                    String substituteValue = folderPath + baseName + File.separator;
                    command = command.replace(textItem.getString("replace_key"), textItem.getString("replaced_value"));
                    command = command.replace("{folder_path}", substituteValue);
                } catch (JSONException e) {
                    Log.e("textJson>>>", Log.getStackTraceString(e));
                }
            }
        }
        command = command.replace("{pythonf}", "fade");
        return command;
    }


    /**
     * Deletes depth-first, children before their directory, because File.delete does not remove a
     * directory that is not empty.
     */
    void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }

    /**
     * Runs on TaskRunner's background thread. FFmpeg reports statistics during the run, and the
     * callback turns the current frame number into a percentage.
     */
    private void runFfmpegExport(String[] ffmpegArgs) {
        TaskRunner.getInstance().execute(new BackgroundTask<String, Integer>() {
            @Override
            protected String doInBackground() {
                exporting = true;
                Config.enableStatisticsCallback(new StatisticsCallback() {
                    @Override
                    public void apply(Statistics statistics) {
                        double numberOfFrames = statistics.getVideoFrameNumber();
                        // Progress in percent of a fixed total of 28200
                        float percentage = (float) (numberOfFrames * 100.0 / 28200.0);
                        if (exporting) {
                            // DecimalFormat "##" turns the float into a whole-number string, so
                            // frame 14100 gives 50.0 and then "50". Values above 100 are still
                            // posted; onMessageEvent filters them out.
                            EventBus.getDefault().post(new ProgressEvent(Integer.parseInt(new DecimalFormat("##").format(percentage))));
                        }
                    }
                });
                // Blocks until FFmpeg finishes and returns its exit code.
                int result = FFmpeg.execute(ffmpegArgs);
                // Exit code 0: the temporary files and the temporary directory are removed before
                // the result screen opens.
                if (result == 0) {

                    Log.d("PreviewActivity", "createVideo: Success");

                    StoragePaths.tempFile.delete();
                    StoragePaths.secondTempFile.delete();
                    deleteRecursive(StoragePaths.tempDir);
                    // When the user has already confirmed stopping, finish() has run, so no result
                    // screen is opened.
                    if (!isFinishing()) {
                        File videoPreview = new File(outputFilePath);
                        Intent intent = new Intent(VideoPreviewActivity.this, VideoResultActivity.class);
                        intent.putExtra("url", videoPreview.getAbsolutePath());
                        intent.putExtra("isExpo", true);
                        startActivity(intent);
                        finish();
                    }
                } else if (result == 255) {
                    Log.d("PreviewActivity", "createVideo: Cancel");
                    // A stopped export leaves no part-written video in the output folder.
                    new File(outputFilePath).delete();
                } else {
                    Log.d("PreviewActivity", "createVideo: Run");
                }
                // The return value is fixed; thenDoUiRelatedWork only logs it.
                return "0";
            }

            @Override
            protected void thenDoUiRelatedWork(String result) {
                Log.d("PreviewActivity", "thenDoUiRelatedWork: =======================>>>> 111 " + result);
            }
        });
    }

    /**
     * Does the same token expansion as replaceTextPlaceholders but without the "texts"
     * replacements. It is used for every section except "r" and "i".
     */
    public final String replacePlaceholders(String command) {
        command = command.replace("{pythoncomplex}", "filter_complex");
        command = command.replace("{pythonmerge}", "alphamerge");
        command = command.replace("{pythono}", "overlay");
        command = command.replace("{pythonz}", "zoom");
        command = command.replace("{pythonf}", "fade");
        return command;
    }

    /**
     * Appends arguments in a fixed order: "e", the image inputs, the static inputs, the watermark,
     * the optional extra input, then "m", "r" or "i", "g", "c", "o" (only with an extra input) and
     * "s". It then adds audio copy (only without an extra input), the flags, and the output path
     * last. If any JSON error occurs, the catch still lets the partial list be stored in
     * ffmpegArgs.
     */
    public final void buildFfmpegArgs(String outputFilePathCreate) {
        List<String> args = new ArrayList<>();
        try {
            JSONArray section = this.pythonConfig.getJSONArray("e");
            if (section.length() != 0) {
                for (int i = 0; i < section.length(); i++) {
                    args.add(replacePlaceholders(section.getString(i)));
                }
            }
            for (int i = 0; i < filterInputs.size(); i++) {
                // The "text" MediaInput has no path of its own, so it adds no input arguments
                // here.
                if (!filterInputs.get(i).getType().equals("text")) {
                    if (filterInputs.get(i).getPrefix().length() != 0) {
                        for (int j = 0; j < filterInputs.get(i).getPrefix().length(); j++) {
                            args.add(replacePlaceholders(filterInputs.get(i).getPrefix().getString(j)));
                        }
                    }
                    // A non-null edited path is used in place of the original path.
                    args.add(filterInputs.get(i).getEditedPath() == null ? this.filterInputs.get(i).getPath() : this.filterInputs.get(i).getEditedPath());
                    if (filterInputs.get(i).getPostfix().length() != 0) {
                        for (int j = 0; j < filterInputs.get(i).getPostfix().length(); j++) {
                            args.add(replacePlaceholders(filterInputs.get(i).getPostfix().getString(j)));
                        }
                    }
                }
            }
            // For example, a name of "bg.mp4" becomes folderPath + baseName + "/bg.mp4".
            section = this.pythonConfig.getJSONArray("static_inputs");

            for (int i = 0; i < section.length(); i++) {
                JSONObject staticJson = section.getJSONObject(i);
                this.staticInputs.add(new StaticInput(staticJson.getString("name"),
                        folderPath + baseName + File.separator + staticJson.getString("name"),
                        staticJson.getJSONArray("prefix"), staticJson.getJSONArray("postfix")));
                // get(i) matches section index i only when staticInputs was empty before this
                // call.
                if (this.staticInputs.get(i).getPrefix().length() != 0) {
                    for (int j = 0; j < this.staticInputs.get(i).getPrefix().length(); j++) {
                        args.add(replacePlaceholders(this.staticInputs.get(i).getPrefix().getString(j)));
                    }
                }
                args.add(this.staticInputs.get(i).getPath());
                if (this.staticInputs.get(i).getPostfix().length() != 0) {
                    for (int j = 0; j < this.staticInputs.get(i).getPostfix().length(); j++) {
                        args.add(replacePlaceholders(this.staticInputs.get(i).getPostfix().getString(j)));
                    }
                }
            }

            // The watermark input always comes after the static inputs, so its input index depends
            // on how many inputs were added before it.
            args.add("-i");
            args.add(new File(StoragePaths.appDir, "watermark.png").getPath());

            if (!extraInputPath.equals("")) {
                // Because -ss appears before -i, FFmpeg applies the start time to this extra input
                // alone.
                if (!extraStartTime.equals("")) {
                    args.add("-ss");
                    args.add(extraStartTime);
                }
                args.add("-i");
                args.add(extraInputPath);
            }

            section = pythonConfig.getJSONArray("m");
            if (section.length() != 0) {
                for (int i = 0; i < section.length(); i++) {
                    args.add(replacePlaceholders(section.getString(i)));
                }
            }

            // Both "r" and "i" go through replaceTextPlaceholders, so the text replacements and
            // {folder_path} are applied only to these two sections.
            if (extraInputPath.equals("")) {
                section = this.pythonConfig.getJSONArray("r");


                if (section.length() != 0) {
                    for (int i = 0; i < section.length(); i++) {
                        args.add(replaceTextPlaceholders(section.getString(i)));
                    }
                }
            } else {
                section = this.pythonConfig.getJSONArray("i");

                if (section.length() != 0) {
                    for (int i = 0; i < section.length(); i++) {
                        args.add(replaceTextPlaceholders(section.getString(i)));
                    }
                }
            }

            section = this.pythonConfig.getJSONArray("g");
            if (section.length() != 0) {
                for (int i = 0; i < section.length(); i++) {
                    args.add(replacePlaceholders(section.getString(i)));
                }
            }

            section = this.pythonConfig.getJSONArray("c");
            if (section.length() != 0) {
                for (int i = 0; i < section.length(); i++) {
                    args.add(replacePlaceholders(section.getString(i)));
                }
            }
            if (!this.extraInputPath.equals("")) {
                section = this.pythonConfig.getJSONArray("o");
                if (section.length() != 0) {
                    for (int i = 0; i < section.length(); i++) {
                        args.add(replacePlaceholders(section.getString(i)));
                    }
                }
            }

            section = this.pythonConfig.getJSONArray("s");
            if (section.length() != 0) {
                for (int i = 0; i < section.length(); i++) {
                    args.add(replacePlaceholders(section.getString(i)));
                }
            }

            // The audio is stream-copied only when there is no extra input.
            if (this.extraInputPath.equals("")) {
                args.add("-c:a");
                args.add("copy");
            }
            args.add("-flags");
            args.add("+global_header");
            // FFmpeg treats the last argument as the output file.
            args.add(outputFilePathCreate);
        } catch (Exception e) {
            Log.d("PreviewActivity", "h: ====>> " + e.toString());
        }

        this.ffmpegArgs = args.toArray(new String[0]);
        Log.d("PreviewActivity", "h: =============<<<<>>>>>>>><< " + this.ffmpegArgs);

        Log.d("PreviewActivity", "h: =============<<<<>>>>>>>> " + Arrays.toString(args.toArray(new String[0])));
        Log.d("PreviewActivity", "h: =============<<<<>>>>>>>><< " + this.ffmpegArgs);
    }

    /**
     * Reads python.json line by line and rejoins the lines with "\n". On any failure it returns
     * "", and then new JSONObject("") throws in PrepareTask.
     */
    public String readPythonJson() {
        String json = "";
        try {
            File pythonJson = new File(folderPath + baseName, "python.json");

            FileReader fileReader = new FileReader(pythonJson);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
                stringBuilder.append("\n");
            }
            bufferedReader.close();
            json = stringBuilder.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Log.d("PreviewActivity", "loadJSONFromAsset: ============>> " + json);
        return json;
    }

    /**
     * doInBackground sets the output path and fills cropTargets, images, filterInputs and
     * textItems. onPostExecute then builds the FFmpeg arguments and refreshes the adapter on the
     * main thread.
     */
    public class PrepareTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {

            try {
                String folderName = getResources().getString(R.string.folder_name_two);
                // The millisecond timestamp keeps the file names of separate exports distinct.
                String outputName = "vivavideo_" + System.currentTimeMillis() + ".mp4";
                outputFilePath = Environment.getExternalStorageDirectory() + "/" + folderName + "/" + outputName;
                outputPath = outputFilePath;
                pythonConfig = new JSONObject(readPythonJson());
                Log.d("PreviewActivity", "doInBackground: =================>> " + pythonConfig);
                JSONArray imagesArray = pythonConfig.getJSONArray("images");
                for (int i = 0; i < imagesArray.length(); i++) {
                    JSONObject imgJSON = imagesArray.getJSONObject(i);
                    Log.d("PreviewActivity", "doInBackground: -----------------------<<<<1 " + imgJSON.getString("name"));
                    Log.d("PreviewActivity", "doInBackground: -----------------------<<<<2 " + imgJSON.getString("w"));
                    Log.d("PreviewActivity", "doInBackground: -----------------------<<<<3 " + imgJSON.getString("h"));
                    // Both lists get equal items for each JSON entry, so index i lines up across
                    // images, cropTargets and the first filterInputs entries. The crop path puts
                    // "_crop" before the name, for example "a.jpg" becomes "_cropa.jpg".
                    cropTargets.add(new ImageItem(folderPath + baseName + "/" + imgJSON.getString("name"), imgJSON.getString("w"), imgJSON.getString("h"), folderPath + baseName + "/_crop" + imgJSON.getString("name")));
                    images.add(new ImageItem(folderPath + baseName + "/" + imgJSON.getString("name"), imgJSON.getString("w"), imgJSON.getString("h"), folderPath + baseName + "/_crop" + imgJSON.getString("name")));


                    String folder = folderPath + baseName;
                    String filePath = folder + File.separator + imgJSON.getString("name");
                    Log.d("PreviewActivity", "doInBackground: ===================<>>>> " + filePath);
                    // Here "w" and "h" are read as ints, while ImageItem keeps them as strings;
                    // the crop step later parses those strings with Float.parseFloat.
                    MediaInput imageInput = new MediaInput(filePath, imgJSON.getInt("w"), imgJSON.getInt("h"), folder + File.separator + "_crop" + imgJSON.getString("name"), imgJSON.getJSONArray("prefix"), imgJSON.getJSONArray("postfix"));
                    filterInputs.add(imageInput);
                }


                if (pythonConfig.has("texts")) {
                    textItems = pythonConfig.getJSONArray("texts");

                    if (textItems != null && textItems.length() > 0) {
                        // The text entry is added after all images, so the image indices stay
                        // aligned with images.
                        filterInputs.add(new MediaInput("text", textItems));

                        for (int i = 0; i < textItems.length(); i++) {
                            // Clears every replaced_value and zeroes the date and time fields
                            // before any command text is built.
                            textItems.getJSONObject(i).put("replaced_value", "");
                            textItems.getJSONObject(i).put("date", 0);
                            textItems.getJSONObject(i).put("month", 0);
                            textItems.getJSONObject(i).put("year", 0);
                            textItems.getJSONObject(i).put("hour", 0);
                            textItems.getJSONObject(i).put("minutes", 0);
                        }
                    }
                } else {
                    textItems = null;
                }
            } catch (Exception e) {
                Log.e("GalleryActivity", "doInBackground: ");
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            buildFfmpegArgs(outputPath);
            imagesAdapter.notifyDataSetChanged();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            imagesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Request 100 returns the picked photos as a Gson JSON list of Photo, and each path is copied
     * by index into images. The picked list must not be longer than images, or images.get(i)
     * throws.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            String selectedPhotos = data.getStringExtra("imgList");
            Type listType = new TypeToken<List<Photo>>() {
            }.getType();
            List<Photo> pickedPhotos = new Gson().fromJson(selectedPhotos, listType);
            for (int i = 0; i < pickedPhotos.size(); i++) {
                images.get(i).path = pickedPhotos.get(i).path;
            }
            imagesAdapter.notifyDataSetChanged();
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            // Crops finish one at a time; only the last one shows the export and starts it.
            croppedCount++;

            // The export starts only when the number of finished crops equals images.size(), for
            // example on the 3rd result of 3. With zero images this branch is never reached.
            if (croppedCount == images.size()) {
                txtNext.setVisibility(View.INVISIBLE);
                llExport.setVisibility(View.VISIBLE);
                runFfmpegExport(ffmpegArgs);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            Toast.makeText(this, "Crop failed: " + cropError.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // While the export view is visible, back asks for confirmation; "Yes" cancels FFmpeg and
        // closes the screen.
        if (llExport.getVisibility() == View.VISIBLE) {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
            mBuilder.setCancelable(true);
            mBuilder.setTitle("Are you sure?");
            mBuilder.setMessage("You want to stop the exporting video....");
            mBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                }
            });
            mBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                    FFmpeg.cancel();
                    finish();
                }
            });
            mBuilder.create().show();
        } else if (JZVideoPlayer.backPress()) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.iv_left, R.id.txt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                onBackPressed();
                break;
            case R.id.txt_next:
                // Launches one UCrop per image in a loop; each result arrives separately in
                // onActivityResult. The aspect ratio is the template's width to height, for
                // example "720" and "1280" give 720:1280.
                croppedCount = 0;
                for (int i = 0; i < images.size(); i++) {
                    Uri sourceUri = Uri.fromFile(new File(images.get(i).path));
                    Uri destinationUri = Uri.fromFile(new File(cropTargets.get(i).cropPath));
                    Log.d("PreviewActivity", "onViewClicked: ================>>> 11" + sourceUri);
                    Log.d("PreviewActivity", "onViewClicked: ================>>> 22" + destinationUri);
                    UCrop.of(sourceUri, destinationUri)
                            .withAspectRatio(Float.parseFloat(images.get(i).width), Float.parseFloat(images.get(i).height))
                            .start(VideoPreviewActivity.this);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProgressEvent event) {
        // Values above 100 are ignored, so the ring keeps its last value of at most 100.
        if (100 >= event.progress) {
            cvExport.setProgress(event.progress);
            cvExport.setText(event.progress + "%");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered from onStart to onStop, so progress posted while the screen is stopped is not
        // delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the player so the video does not keep playing in the background.
        JZVideoPlayer.releaseAllVideos();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }
}
