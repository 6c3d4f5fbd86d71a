#!/usr/bin/env bash
# The start: ./start.sh key=value ... sends an FCM broadcast with these extras under Robolectric and prints each step.
cd "$(dirname "$0")" && IFS=$'\n' && exec mvn -B -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false -Dextras="$*"
