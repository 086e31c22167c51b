#!/usr/bin/env bash
# Starts the app under Robolectric and prints the screen it reaches: bash tools/start.sh [screen]
# (screen: a navigation destination id such as homeFragment, or an activity class name).
cd "$(dirname "$0")/.." && mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.screen="${1:-}" -DtrimStackTrace=false -Dsurefire.useFile=false -Dsurefire.timeout=600
