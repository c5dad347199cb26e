#!/usr/bin/env bash
# Puts into libs/ (git-ignored) the jars that Maven can't take from a registry as they come:
# react-native's classes.jar out of the AAR in its npm tarball, and the classes.jar of the
# support-compat and androidx.test monitor AARs. Run before mvn; it does nothing once they are there.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p libs
[ -s libs/react-native.jar ] && [ -s libs/support-compat.jar ] && [ -s libs/monitor.jar ] && exit 0

work=$(mktemp -d)
trap 'rm -rf "$work"' EXIT
aar=package/android/com/facebook/react/react-native/0.59.10/react-native-0.59.10.aar
(cd "$work" && npm pack --silent react-native@0.59.10 >/dev/null && tar xzf react-native-0.59.10.tgz "$aar")
unzip -p "$work/$aar" classes.jar > libs/react-native.jar

mvn -B -q dependency:copy@aars -DoutputDirectory="$work"
unzip -p "$work/support-compat-28.0.0.aar" classes.jar > libs/support-compat.jar
unzip -p "$work/monitor-1.8.0.aar" classes.jar > libs/monitor.jar
