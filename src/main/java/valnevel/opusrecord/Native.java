/*
 * Loads the ogg, opus and OpusRecord native libraries and initializes audio once, when the class
 * is first used, then exposes native calls for recording, reading a duration, encoding and
 * decoding.
 */
package valnevel.opusrecord;

public class Native {
    static {
        System.loadLibrary("ogg");
        System.loadLibrary("opus");
        System.loadLibrary("OpusRecord");
        initAudio();
    }
    public static native void startRecorder(int outStream) ;
    public static native void stopRecorder() ;

	//获得音频文件的时长

    public static native long durationMillis(String file);

		public static native void initAudio();
    public static native  int encode(final String file, final int compression) ;
   public static native  int decode(String input, String output, int opusFileFormat);
}
