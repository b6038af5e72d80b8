#!/usr/bin/env bash
# The start: runs the launcher, the settings screen, the colour picker and the live wallpaper
# under Robolectric (example/Start.java) and prints what they show. On x86-64 it also loads
# libGDX's desktop natives (for the wallpaper's frames) and draws screenshots into target/.
set -euo pipefail
cd "$(dirname "$0")"
extra=()
case "$(uname -m)" in
  x86_64|amd64) extra=(-Dgdx.natives=true -Drobolectric.graphicsMode=NATIVE) ;;
esac
mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false "${extra[@]}"
