// Stand-in for ML Kit's text recognition entry point (com.google.mlkit:text-recognition, whose
// recogniser is native code that doesn't load on the JVM). The client reads the frame with
// Tesseract (tess4j over the system's libtesseract; Debian packages tesseract-ocr and
// tesseract-ocr-eng) and returns its blocks, lines and words as Text, in the upright frame's pixels.
// Like ML Kit it works on its own thread and completes a Task. Tesseract's language data is looked up
// in $TESSDATA_PREFIX, else in Debian's /usr/share/tesseract-ocr/{5,4.00}/tessdata.
package com.google.mlkit.vision.text;

import android.graphics.Rect;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.sun.jna.Pointer;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import mlkitstub.Frames;
import net.sourceforge.tess4j.ITessAPI.TessBaseAPI;
import net.sourceforge.tess4j.ITessAPI.TessPageIterator;
import net.sourceforge.tess4j.ITessAPI.TessPageIteratorLevel;
import net.sourceforge.tess4j.ITessAPI.TessResultIterator;
import net.sourceforge.tess4j.TessAPI;

public class TextRecognition {

    private TextRecognition() {
    }

    /**
     * The options are ignored and the client always reads English with Tesseract, whereas ML Kit
     * picks its recogniser, such as Latin or Chinese, from them.
     */
    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return new TesseractRecognizer();
    }

    private static final class TesseractRecognizer implements TextRecognizer {
        private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "text-recognition");
            thread.setDaemon(true);
            return thread;
        });
        private TessBaseAPI handle;

        @Override
        public Task<Text> process(InputImage image) {
            return Tasks.call(executor, () -> recognize(Frames.luminance(image)));
        }

        @Override
        public void close() {
            executor.execute(() -> {
                if (handle != null) {
                    TessAPI.INSTANCE.TessBaseAPIDelete(handle);
                    handle = null;
                }
            });
            executor.shutdown();
        }

        private Text recognize(Frames.Gray frame) {
            TessAPI api = TessAPI.INSTANCE;
            if (handle == null) {
                TessBaseAPI created = api.TessBaseAPICreate();
                if (api.TessBaseAPIInit3(created, tessdata(), "eng") != 0) {
                    api.TessBaseAPIDelete(created);
                    throw new IllegalStateException("Tesseract could not load eng from " + tessdata());
                }
                handle = created;
            }
            ByteBuffer pixels = ByteBuffer.allocateDirect(frame.data.length);
            pixels.put(frame.data).flip();
            api.TessBaseAPISetImage(handle, pixels, frame.width, frame.height, 1, frame.width);
            List<Text.TextBlock> blocks = new ArrayList<>();
            if (api.TessBaseAPIRecognize(handle, null) != 0) {
                return new Text("", blocks);
            }
            TessResultIterator results = api.TessBaseAPIGetIterator(handle);
            if (results == null) {
                return new Text("", blocks);
            }
            TessPageIterator page = api.TessResultIteratorGetPageIterator(results);
            Rect blockBox = null;
            Rect lineBox = null;
            List<Text.Line> lines = null;
            List<Text.Element> words = null;
            float lineConfidence = 0f;
            do {
                if (api.TessPageIteratorIsAtBeginningOf(page, TessPageIteratorLevel.RIL_BLOCK) != 0) {
                    blockBox = box(api, page, TessPageIteratorLevel.RIL_BLOCK);
                    lines = new ArrayList<>();
                }
                if (api.TessPageIteratorIsAtBeginningOf(page, TessPageIteratorLevel.RIL_TEXTLINE) != 0) {
                    lineBox = box(api, page, TessPageIteratorLevel.RIL_TEXTLINE);
                    lineConfidence = api.TessResultIteratorConfidence(results, TessPageIteratorLevel.RIL_TEXTLINE) / 100f;
                    words = new ArrayList<>();
                }
                Pointer utf8 = api.TessResultIteratorGetUTF8Text(results, TessPageIteratorLevel.RIL_WORD);
                String word = utf8 == null ? "" : utf8.getString(0, "UTF-8").trim();
                if (utf8 != null) {
                    api.TessDeleteText(utf8);
                }
                if (!word.isEmpty() && words != null) {
                    // Every element's and line's angle is 0 here, whereas ML Kit reports each
                    // one's rotation in degrees.
                    words.add(new Text.Element(word, box(api, page, TessPageIteratorLevel.RIL_WORD),
                            api.TessResultIteratorConfidence(results, TessPageIteratorLevel.RIL_WORD) / 100f, 0f));
                }
                if (api.TessPageIteratorIsAtFinalElement(page, TessPageIteratorLevel.RIL_TEXTLINE,
                        TessPageIteratorLevel.RIL_WORD) != 0 && words != null && !words.isEmpty() && lines != null) {
                    lines.add(new Text.Line(join(words), lineBox, words, lineConfidence, 0f));
                }
                if (api.TessPageIteratorIsAtFinalElement(page, TessPageIteratorLevel.RIL_BLOCK,
                        TessPageIteratorLevel.RIL_WORD) != 0 && lines != null && !lines.isEmpty()) {
                    StringBuilder text = new StringBuilder();
                    for (Text.Line line : lines) {
                        text.append(text.length() == 0 ? "" : "\n").append(line.getText());
                    }
                    blocks.add(new Text.TextBlock(text.toString(), blockBox, lines));
                }
            } while (api.TessPageIteratorNext(page, TessPageIteratorLevel.RIL_WORD) != 0);
            api.TessResultIteratorDelete(results);
            StringBuilder all = new StringBuilder();
            for (Text.TextBlock block : blocks) {
                all.append(all.length() == 0 ? "" : "\n").append(block.getText());
            }
            return new Text(all.toString(), blocks);
        }

        private static Rect box(TessAPI api, TessPageIterator page, int level) {
            IntBuffer left = IntBuffer.allocate(1);
            IntBuffer top = IntBuffer.allocate(1);
            IntBuffer right = IntBuffer.allocate(1);
            IntBuffer bottom = IntBuffer.allocate(1);
            api.TessPageIteratorBoundingBox(page, level, left, top, right, bottom);
            return new Rect(left.get(0), top.get(0), right.get(0), bottom.get(0));
        }

        private static String join(List<Text.Element> words) {
            StringBuilder text = new StringBuilder();
            for (Text.Element word : words) {
                text.append(text.length() == 0 ? "" : " ").append(word.getText());
            }
            return text.toString();
        }

        private static String tessdata() {
            String prefix = System.getenv("TESSDATA_PREFIX");
            if (prefix != null && !prefix.isEmpty()) {
                return prefix;
            }
            for (String dir : new String[] {"/usr/share/tesseract-ocr/5/tessdata", "/usr/share/tesseract-ocr/4.00/tessdata"}) {
                if (new File(dir, "eng.traineddata").isFile()) {
                    return dir;
                }
            }
            return "/usr/share/tesseract-ocr/5/tessdata";
        }
    }
}
