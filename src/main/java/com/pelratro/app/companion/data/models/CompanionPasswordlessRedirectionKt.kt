/*
 * Classifies an incoming redirect URI against a PasswordlessRedirection and extracts its data.
 * Each is* predicate checks scheme, host and last path segment before any query parameters. The
 * get* extractors use !! and throw if a required parameter is absent, so each should run only
 * after its matching predicate holds.
 */
@file:JvmName("CompanionPasswordlessRedirectionKt")

package com.pelratro.app.companion.data.models

import android.net.Uri
import app.auth.PasswordlessRedirection
import com.pelratro.app.companion.data.models.login.MagicLinkRedirectData

/**
 * Carries the URI's device_context, which differs from deviceUUID whenever
 * isInvalidDeviceRedirection holds.
 */
internal fun PasswordlessRedirection.getInvalidDeviceRedirectionData(uri: Uri) =
    MagicLinkRedirectData.InvalidDevice(uri.getQueryParameter("device_context")!!)

/**
 * error is required; a missing error_description stays null.
 */
internal fun PasswordlessRedirection.getInvalidTokenRedirectionData(uri: Uri) =
    MagicLinkRedirectData.InvalidToken(
        error = uri.getQueryParameter("error")!!,
        errorDescription = uri.getQueryParameter("error_description"),
    )

internal fun PasswordlessRedirection.getSuccessData(uri: Uri) =
    MagicLinkRedirectData.Success(
        code = uri.getQueryParameter("code")!!,
        deviceUUID = uri.getQueryParameter("device_context")!!,
    )

internal fun PasswordlessRedirection.getCodeNotFoundRedirectionData() =
    MagicLinkRedirectData.CodeNotFound()

/**
 * removePrefix strips one leading slash, so a successPath of "/done" matches a URI whose last
 * segment is "done".
 */
internal fun PasswordlessRedirection.isSuccessRedirection(uri: Uri) =
    uri.scheme == this.scheme &&
        uri.host == this.host &&
        uri.lastPathSegment == this.successPath.removePrefix("/") &&
        uri.getQueryParameter("code") != null &&
        uri.getQueryParameter("device_context") != null &&
        uri.getQueryParameter("device_context") == this.deviceUUID

/**
 * Same checks as isSuccessRedirection except that device_context must differ, so the two never
 * both hold.
 */
internal fun PasswordlessRedirection.isInvalidDeviceRedirection(uri: Uri) =
    uri.scheme == this.scheme &&
        uri.host == this.host &&
        uri.lastPathSegment == this.successPath.removePrefix("/") &&
        uri.getQueryParameter("code") != null &&
        uri.getQueryParameter("device_context") != null &&
        uri.getQueryParameter("device_context") != this.deviceUUID

internal fun PasswordlessRedirection.isCodeNotFoundRedirection(uri: Uri) =
    uri.scheme == this.scheme &&
        uri.host == this.host &&
        uri.lastPathSegment == this.successPath.removePrefix("/") &&
        uri.getQueryParameter("code") == null

/**
 * Only the expired path is checked; query parameters are not inspected.
 */
internal fun PasswordlessRedirection.isExpiredRedirection(uri: Uri) =
    uri.scheme == this.scheme &&
        uri.host == this.host &&
        uri.lastPathSegment == this.expiredPath.removePrefix("/")

/**
 * A URI with error=invalid_token and no code satisfies both this and isCodeNotFoundRedirection.
 */
internal fun PasswordlessRedirection.isInvalidTokenRedirection(uri: Uri) =
    uri.scheme == this.scheme &&
        uri.host == this.host &&
        uri.lastPathSegment == this.successPath.removePrefix("/") &&
        uri.getQueryParameter("error") != null &&
        uri.getQueryParameter("error") == "invalid_token"
