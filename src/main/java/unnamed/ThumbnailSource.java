package unnamed;

/**
 * The owner of a {@link ThumbnailReadyTask2}; the task reads nothing from it.
 */
class ThumbnailSource {
}
