package com.google.android.exoplayer2.source.dash;

import trackselection.ExoTrackSelection;

import java.util.List;

import upstream.LoaderErrorThrower;
import upstream.TransferListener;

import analytics.PlayerId;

import chunk.ChunkSource;

import baseurl.BaseUrlExclusionList;

import manifest.DashManifest;

/**
 * Chunk source for one DASH period that can take a new manifest or track selection without being
 * rebuilt.
 */
public interface DashChunkSource extends ChunkSource {

  /**
   * Creates a source for the adaptation sets at adaptationSetIndices within the period at
   * periodIndex of the given manifest.
   */
  interface Factory {

    /**
     * @return The created {@link DashChunkSource}.
     */
    DashChunkSource createDashChunkSource(
        LoaderErrorThrower loaderErrorThrower,
        DashManifest manifest,
        BaseUrlExclusionList baseUrlExclusionList,
        int periodIndex,
        int[] adaptationSetIndices,
        ExoTrackSelection trackSelection,
        int trackType,
        long elapsedRealtimeOffsetMs,
        boolean enableEventMessageTrack,
        List closedCaptionFormats,
        PlayerEmsgHandler.PlayerTrackEmsgHandler playerEmsgHandler,
        TransferListener transferListener,
        PlayerId playerId);
  }

  /**
   * Updates the dash manifest.
   *
   * @param newManifest The new manifest.
   * @param newPeriodIndex The new period index.
   */
  void updateManifest(DashManifest newManifest, int newPeriodIndex);

  /**
   * Updates the track selection.
   *
   * @param trackSelection The new track selection instance.
   */
  void updateTrackSelection(ExoTrackSelection trackSelection);
}
