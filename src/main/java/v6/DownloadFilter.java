/*
 * Predicates over a stored download that decide which list page shows it. The two constants split
 * downloads on isFinished, so every download appears on exactly one page.
 */
package v6;

import io.reactivex.rxjava3.functions.Predicate;
import y6.InfoAndPieces;

/**
 * Which downloads a list page shows.
 */
public interface DownloadFilter extends Predicate<InfoAndPieces> {
    DownloadFilter IN_PROGRESS = item -> !item.info.isFinished();
    DownloadFilter FINISHED = item -> item.info.isFinished();
}
