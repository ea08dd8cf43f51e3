package unnamed;

import android.media.MediaMetadataRetriever;

/**
 * State of a video import: the retriever that the import log tasks read the file's metadata with.
 */
class VideoImporter {
    final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
}
