package sequences

/**
 * Sequenceが `drop(n)` オペレーションをサポートする機能のインターフェースです。
 */
internal interface DroppableSequence<T> : Sequence<T> {

    /**
     * `drop(n)` と同等のSequenceを返します。
     *
     * 注意：このメソッドの実装が `drop()` と同等でない場合、Sequence APIのセマンティクスに一貫性がなくなります。
     */
    public fun drop(n: Int): Sequence<T>
}
