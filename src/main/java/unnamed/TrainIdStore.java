package unnamed;

/**
 * Train ID 本地持久化 工具类
 */
public class TrainIdStore {
    public static String trainId;
    public static String savedTrainId;

    /**
     * 保存 trainId
     *
     * @param trainId trainId
     */
    public static void saveTrainId(String trainId) {
        TrainIdStore.trainId = trainId;
        // The field is set before the write, so readers of trainId see the new value at once.
        SpHelper.getInstance().putString("train_id",trainId);
    }

    /**
     * 获取 trainId
     *
     * @return 已保存的 trainId
     */
    public static String loadTrainId() {
        trainId = SpHelper.getInstance().getString("train_id","");
        return trainId;
    }

    /**
     * 删除 trainId
     */
    public static void clearTrainId() {
        trainId = "";
        SpHelper.getInstance().putString("train_id","");
    }

    // 类加载时读取已保存的 trainId
    static {
        // Runs once, when the class loads, so trainId already holds the stored value on first use.
        // SpHelper must be ready before this class is first touched.
        TrainIdStore.loadTrainId();
    }
}
