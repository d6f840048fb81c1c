package com.alribex.mamaguangchangwu.service;

import com.example.threelibrary.service.BaseMusicService;

/**
 * The app's music service.
 */
public class MusicService extends BaseMusicService {
}
